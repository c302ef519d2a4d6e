/*
 * Implements ActivityComponent by building, once in initialize, a chain of objects for each
 * screen, and running that chain on each inject call. Each chain starts with a Provider that reads
 * RetrofitHelper from the AppComponent and passes through the presenter's factory. Next comes a
 * BaseActivity_MembersInjector that stores the presenter in mPresenter, and the chain ends in the
 * screen's own injector. EditNameActivity and MainActivity also take an UploadManager provider.
 * BaseActivity.getActivityComponent builds a new instance through Builder on each call, and
 * Builder needs a non-null AppComponent before build succeeds.
 */
package net.mellenor.di.component;

import com.qiniu.android.storage.UploadManager;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.mellenor.base.BaseActivity;
import net.mellenor.base.BaseActivity_MembersInjector;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.presenter.AddAddressPresenter;
import net.mellenor.presenter.AddAddressPresenter_Factory;
import net.mellenor.presenter.AddressPresenter;
import net.mellenor.presenter.AddressPresenter_Factory;
import net.mellenor.presenter.AppealDetailPresenter;
import net.mellenor.presenter.AppealDetailPresenter_Factory;
import net.mellenor.presenter.AppealPresenter;
import net.mellenor.presenter.AppealPresenter_Factory;
import net.mellenor.presenter.AppealRecordPresenter;
import net.mellenor.presenter.AppealRecordPresenter_Factory;
import net.mellenor.presenter.AwardUserPresenter;
import net.mellenor.presenter.AwardUserPresenter_Factory;
import net.mellenor.presenter.CodePresenter;
import net.mellenor.presenter.CodePresenter_Factory;
import net.mellenor.presenter.ConfrimOrderPresenter;
import net.mellenor.presenter.ConfrimOrderPresenter_Factory;
import net.mellenor.presenter.EditAddressPresenter;
import net.mellenor.presenter.EditAddressPresenter_Factory;
import net.mellenor.presenter.EditNamePresenter;
import net.mellenor.presenter.EditNamePresenter_Factory;
import net.mellenor.presenter.GameRecordPresenter;
import net.mellenor.presenter.GameRecordPresenter_Factory;
import net.mellenor.presenter.GameRecordVideoPresenter;
import net.mellenor.presenter.GameRecordVideoPresenter_Factory;
import net.mellenor.presenter.InputCodePresenter;
import net.mellenor.presenter.InputCodePresenter_Factory;
import net.mellenor.presenter.InviteFriendPresenter;
import net.mellenor.presenter.InviteFriendPresenter_Factory;
import net.mellenor.presenter.LoginPresenter;
import net.mellenor.presenter.LoginPresenter_Factory;
import net.mellenor.presenter.LogistcisPresenter;
import net.mellenor.presenter.LogistcisPresenter_Factory;
import net.mellenor.presenter.MainPresenter;
import net.mellenor.presenter.MainPresenter_Factory;
import net.mellenor.presenter.NotificationPresenter;
import net.mellenor.presenter.NotificationPresenter_Factory;
import net.mellenor.presenter.OrderDetailPresenter;
import net.mellenor.presenter.OrderDetailPresenter_Factory;
import net.mellenor.presenter.PlayGamePresenter;
import net.mellenor.presenter.PlayGamePresenter_Factory;
import net.mellenor.presenter.ProductDetailPresenter;
import net.mellenor.presenter.ProductDetailPresenter_Factory;
import net.mellenor.presenter.QiniuPresenter;
import net.mellenor.presenter.QiniuPresenter_Factory;
import net.mellenor.presenter.RechargePresent;
import net.mellenor.presenter.RechargePresent_Factory;
import net.mellenor.presenter.RechargeRecordPresenter;
import net.mellenor.presenter.RechargeRecordPresenter_Factory;
import net.mellenor.presenter.RoomPresenter;
import net.mellenor.presenter.RoomPresenter_Factory;
import net.mellenor.presenter.SettingPresenter;
import net.mellenor.presenter.SettingPresenter_Factory;
import net.mellenor.presenter.SuccessVideoPresenter;
import net.mellenor.presenter.SuccessVideoPresenter_Factory;
import net.mellenor.presenter.VideoDetailPresenter;
import net.mellenor.presenter.VideoDetailPresenter_Factory;
import net.mellenor.presenter.VideoPlayPresenter;
import net.mellenor.presenter.VideoPlayPresenter_Factory;
import net.mellenor.ui.main.activity.AddAddressActivity;
import net.mellenor.ui.main.activity.AddressActivity;
import net.mellenor.ui.main.activity.AppealActivity;
import net.mellenor.ui.main.activity.AppealRecordActivity;
import net.mellenor.ui.main.activity.AwardUserActivity;
import net.mellenor.ui.main.activity.CodeActivity;
import net.mellenor.ui.main.activity.ConfrimOrderActivity;
import net.mellenor.ui.main.activity.EditAddressActivity;
import net.mellenor.ui.main.activity.EditNameActivity;
import net.mellenor.ui.main.activity.EditNameActivity_MembersInjector;
import net.mellenor.ui.main.activity.GameRecordActivity;
import net.mellenor.ui.main.activity.GameRecordFailActivity;
import net.mellenor.ui.main.activity.GameRecordVideoActivity;
import net.mellenor.ui.main.activity.InputCodeActivity;
import net.mellenor.ui.main.activity.InviteFriendActivity;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.ui.main.activity.LogisticsActivity;
import net.mellenor.ui.main.activity.MainActivity;
import net.mellenor.ui.main.activity.MainActivity_MembersInjector;
import net.mellenor.ui.main.activity.NotificationActivity;
import net.mellenor.ui.main.activity.OrderDetailActivity;
import net.mellenor.ui.main.activity.PlayGameActivity;
import net.mellenor.ui.main.activity.PreviewActivity;
import net.mellenor.ui.main.activity.ProductDetailActivity;
import net.mellenor.ui.main.activity.RechargeActivity;
import net.mellenor.ui.main.activity.RechargeRecordActivity;
import net.mellenor.ui.main.activity.RoomActivity;
import net.mellenor.ui.main.activity.SettingActivity;
import net.mellenor.ui.main.activity.UserSuccessVideosActivity;
import net.mellenor.ui.main.activity.VideoListActivity;
import net.mellenor.ui.main.activity.VideoPlayActivity;

/**
 * One instance holds the chains for all 29 screens; every field below is set once in initialize
 * and not changed afterwards.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Goes to the AppComponent on each get; every presenter factory below takes this same provider,
   * so RetrofitHelper is the only thing the presenters are given here.
   */
  private Provider<RetrofitHelper> retrofitHelperProvider;

  /**
   * Read only by the injectors of EditNameActivity and MainActivity.
   */
  private Provider<UploadManager> uploadManagerProvider;

  /**
   * The presenter providers are factories used with no caching around them, so each get, and so
   * each inject call, yields a new presenter.
   */
  private Provider<AddAddressPresenter> addAddressPresenterProvider;

  private Provider<AddressPresenter> addressPresenterProvider;

  private Provider<AppealPresenter> appealPresenterProvider;

  private Provider<AppealRecordPresenter> appealRecordPresenterProvider;

  private Provider<AwardUserPresenter> awardUserPresenterProvider;

  private Provider<CodePresenter> codePresenterProvider;

  private Provider<ConfrimOrderPresenter> confrimOrderPresenterProvider;

  private Provider<EditAddressPresenter> editAddressPresenterProvider;

  private Provider<EditNamePresenter> editNamePresenterProvider;

  private Provider<GameRecordPresenter> gameRecordPresenterProvider;

  /**
   * AppealDetailPresenter is the presenter of GameRecordFailActivity, through
   * baseActivityMembersInjector11.
   */
  private Provider<AppealDetailPresenter> appealDetailPresenterProvider;

  private Provider<GameRecordVideoPresenter> gameRecordVideoPresenterProvider;

  private Provider<InputCodePresenter> inputCodePresenterProvider;

  private Provider<InviteFriendPresenter> inviteFriendPresenterProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<LogistcisPresenter> logistcisPresenterProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<NotificationPresenter> notificationPresenterProvider;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private Provider<PlayGamePresenter> playGamePresenterProvider;

  /**
   * QiniuPresenter backs PreviewActivity, through baseActivityMembersInjector29.
   */
  private Provider<QiniuPresenter> qiniuPresenterProvider;

  private Provider<ProductDetailPresenter> productDetailPresenterProvider;

  private Provider<RechargePresent> rechargePresentProvider;

  private Provider<RechargeRecordPresenter> rechargeRecordPresenterProvider;

  private Provider<RoomPresenter> roomPresenterProvider;

  private Provider<SettingPresenter> settingPresenterProvider;

  private Provider<SuccessVideoPresenter> successVideoPresenterProvider;

  /**
   * VideoDetailPresenter backs VideoListActivity, through baseActivityMembersInjector27.
   */
  private Provider<VideoDetailPresenter> videoDetailPresenterProvider;

  private Provider<VideoPlayPresenter> videoPlayPresenterProvider;

  /**
   * Base injectors pair with screen injectors: the base one sets mPresenter for one presenter
   * type, and the screen one is what inject calls. The numeric suffix only tells the base
   * injectors apart and does not follow the order of screens; 29 belongs to PreviewActivity.
   */
  private MembersInjector<BaseActivity<AddAddressPresenter>> baseActivityMembersInjector;

  private MembersInjector<AddAddressActivity> addAddressActivityMembersInjector;

  private MembersInjector<BaseActivity<AddressPresenter>> baseActivityMembersInjector2;

  private MembersInjector<AddressActivity> addressActivityMembersInjector;

  private MembersInjector<BaseActivity<AppealPresenter>> baseActivityMembersInjector3;

  private MembersInjector<AppealActivity> appealActivityMembersInjector;

  private MembersInjector<BaseActivity<AppealRecordPresenter>> baseActivityMembersInjector4;

  private MembersInjector<AppealRecordActivity> appealRecordActivityMembersInjector;

  private MembersInjector<BaseActivity<AwardUserPresenter>> baseActivityMembersInjector5;

  private MembersInjector<AwardUserActivity> awardUserActivityMembersInjector;

  private MembersInjector<BaseActivity<CodePresenter>> baseActivityMembersInjector6;

  private MembersInjector<CodeActivity> codeActivityMembersInjector;

  private MembersInjector<BaseActivity<ConfrimOrderPresenter>> baseActivityMembersInjector7;

  private MembersInjector<ConfrimOrderActivity> confrimOrderActivityMembersInjector;

  private MembersInjector<BaseActivity<EditAddressPresenter>> baseActivityMembersInjector8;

  private MembersInjector<EditAddressActivity> editAddressActivityMembersInjector;

  private MembersInjector<BaseActivity<EditNamePresenter>> baseActivityMembersInjector9;

  /**
   * This screen's injector is not a plain delegate, because it also injects an UploadManager.
   */
  private MembersInjector<EditNameActivity> editNameActivityMembersInjector;

  private MembersInjector<BaseActivity<GameRecordPresenter>> baseActivityMembersInjector10;

  private MembersInjector<GameRecordActivity> gameRecordActivityMembersInjector;

  private MembersInjector<BaseActivity<AppealDetailPresenter>> baseActivityMembersInjector11;

  private MembersInjector<GameRecordFailActivity> gameRecordFailActivityMembersInjector;

  private MembersInjector<BaseActivity<GameRecordVideoPresenter>> baseActivityMembersInjector12;

  private MembersInjector<GameRecordVideoActivity> gameRecordVideoActivityMembersInjector;

  private MembersInjector<BaseActivity<InputCodePresenter>> baseActivityMembersInjector13;

  private MembersInjector<InputCodeActivity> inputCodeActivityMembersInjector;

  private MembersInjector<BaseActivity<InviteFriendPresenter>> baseActivityMembersInjector14;

  private MembersInjector<InviteFriendActivity> inviteFriendActivityMembersInjector;

  private MembersInjector<BaseActivity<LoginPresenter>> baseActivityMembersInjector15;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<BaseActivity<LogistcisPresenter>> baseActivityMembersInjector16;

  private MembersInjector<LogisticsActivity> logisticsActivityMembersInjector;

  private MembersInjector<BaseActivity<MainPresenter>> baseActivityMembersInjector17;

  /**
   * Like EditNameActivity's, this injector also injects an UploadManager.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<BaseActivity<NotificationPresenter>> baseActivityMembersInjector18;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  private MembersInjector<BaseActivity<OrderDetailPresenter>> baseActivityMembersInjector19;

  private MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  private MembersInjector<BaseActivity<PlayGamePresenter>> baseActivityMembersInjector20;

  private MembersInjector<PlayGameActivity> playGameActivityMembersInjector;

  private MembersInjector<BaseActivity<QiniuPresenter>> baseActivityMembersInjector29;

  private MembersInjector<PreviewActivity> previewActivityMembersInjector;

  private MembersInjector<BaseActivity<ProductDetailPresenter>> baseActivityMembersInjector21;

  private MembersInjector<ProductDetailActivity> productDetailActivityMembersInjector;

  private MembersInjector<BaseActivity<RechargePresent>> baseActivityMembersInjector22;

  private MembersInjector<RechargeActivity> rechargeActivityMembersInjector;

  private MembersInjector<BaseActivity<RechargeRecordPresenter>> baseActivityMembersInjector23;

  private MembersInjector<RechargeRecordActivity> rechargeRecordActivityMembersInjector;

  private MembersInjector<BaseActivity<RoomPresenter>> baseActivityMembersInjector24;

  private MembersInjector<RoomActivity> roomActivityMembersInjector;

  private MembersInjector<BaseActivity<SettingPresenter>> baseActivityMembersInjector25;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private MembersInjector<BaseActivity<SuccessVideoPresenter>> baseActivityMembersInjector26;

  private MembersInjector<UserSuccessVideosActivity> userSuccessVideosActivityMembersInjector;

  private MembersInjector<BaseActivity<VideoDetailPresenter>> baseActivityMembersInjector27;

  private MembersInjector<VideoListActivity> videoListActivityMembersInjector;

  private MembersInjector<BaseActivity<VideoPlayPresenter>> baseActivityMembersInjector28;

  private MembersInjector<VideoPlayActivity> videoPlayActivityMembersInjector;

  /**
   * Only Builder.build calls this, after checking the AppComponent; the assert runs only when
   * assertions are enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    // Wiring happens in the constructor, so a built component is complete before any inject call.
    initialize(builder);
  }

  /**
   * Entry point for callers such as BaseActivity.getActivityComponent: set appComponent, then
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each line hands earlier fields to a factory or injector, and moving a
   * line above a field it reads would capture null. The two AppComponent providers come first,
   * then the presenter factories, then each base injector followed by its screen injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps the AppComponent given to the Builder; RetrofitHelper is fetched on each get, not
    // here.
    this.retrofitHelperProvider =
        new net_mellenor_di_component_AppComponent_retrofitHelper(builder.appComponent);

    // Same pattern for UploadManager, used further down by the EditNameActivity and MainActivity
    // injectors.
    this.uploadManagerProvider =
        new net_mellenor_di_component_AppComponent_uploadManager(builder.appComponent);

    // The noOp injector means nothing is set on the presenter after construction; the
    // RetrofitHelper from the provider is its only input.
    this.addAddressPresenterProvider =
        AddAddressPresenter_Factory.create(
            MembersInjectors.<AddAddressPresenter>noOp(), retrofitHelperProvider);

    this.addressPresenterProvider =
        AddressPresenter_Factory.create(
            MembersInjectors.<AddressPresenter>noOp(), retrofitHelperProvider);

    this.appealPresenterProvider =
        AppealPresenter_Factory.create(
            MembersInjectors.<AppealPresenter>noOp(), retrofitHelperProvider);

    this.appealRecordPresenterProvider =
        AppealRecordPresenter_Factory.create(
            MembersInjectors.<AppealRecordPresenter>noOp(), retrofitHelperProvider);

    this.awardUserPresenterProvider =
        AwardUserPresenter_Factory.create(
            MembersInjectors.<AwardUserPresenter>noOp(), retrofitHelperProvider);

    this.codePresenterProvider =
        CodePresenter_Factory.create(
            MembersInjectors.<CodePresenter>noOp(), retrofitHelperProvider);

    this.confrimOrderPresenterProvider =
        ConfrimOrderPresenter_Factory.create(
            MembersInjectors.<ConfrimOrderPresenter>noOp(), retrofitHelperProvider);

    this.editAddressPresenterProvider =
        EditAddressPresenter_Factory.create(
            MembersInjectors.<EditAddressPresenter>noOp(), retrofitHelperProvider);

    this.editNamePresenterProvider =
        EditNamePresenter_Factory.create(
            MembersInjectors.<EditNamePresenter>noOp(), retrofitHelperProvider);

    this.gameRecordPresenterProvider =
        GameRecordPresenter_Factory.create(
            MembersInjectors.<GameRecordPresenter>noOp(), retrofitHelperProvider);

    // Built for GameRecordFailActivity at baseActivityMembersInjector11.
    this.appealDetailPresenterProvider =
        AppealDetailPresenter_Factory.create(
            MembersInjectors.<AppealDetailPresenter>noOp(), retrofitHelperProvider);

    this.gameRecordVideoPresenterProvider =
        GameRecordVideoPresenter_Factory.create(
            MembersInjectors.<GameRecordVideoPresenter>noOp(), retrofitHelperProvider);

    this.inputCodePresenterProvider =
        InputCodePresenter_Factory.create(
            MembersInjectors.<InputCodePresenter>noOp(), retrofitHelperProvider);

    this.inviteFriendPresenterProvider =
        InviteFriendPresenter_Factory.create(
            MembersInjectors.<InviteFriendPresenter>noOp(), retrofitHelperProvider);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(), retrofitHelperProvider);

    this.logistcisPresenterProvider =
        LogistcisPresenter_Factory.create(
            MembersInjectors.<LogistcisPresenter>noOp(), retrofitHelperProvider);

    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(), retrofitHelperProvider);

    this.notificationPresenterProvider =
        NotificationPresenter_Factory.create(
            MembersInjectors.<NotificationPresenter>noOp(), retrofitHelperProvider);

    this.orderDetailPresenterProvider =
        OrderDetailPresenter_Factory.create(
            MembersInjectors.<OrderDetailPresenter>noOp(), retrofitHelperProvider);

    this.playGamePresenterProvider =
        PlayGamePresenter_Factory.create(
            MembersInjectors.<PlayGamePresenter>noOp(), retrofitHelperProvider);

    // Built for PreviewActivity.
    this.qiniuPresenterProvider =
        QiniuPresenter_Factory.create(
            MembersInjectors.<QiniuPresenter>noOp(), retrofitHelperProvider);

    this.productDetailPresenterProvider =
        ProductDetailPresenter_Factory.create(
            MembersInjectors.<ProductDetailPresenter>noOp(), retrofitHelperProvider);

    this.rechargePresentProvider =
        RechargePresent_Factory.create(
            MembersInjectors.<RechargePresent>noOp(), retrofitHelperProvider);

    this.rechargeRecordPresenterProvider =
        RechargeRecordPresenter_Factory.create(
            MembersInjectors.<RechargeRecordPresenter>noOp(), retrofitHelperProvider);

    this.roomPresenterProvider =
        RoomPresenter_Factory.create(
            MembersInjectors.<RoomPresenter>noOp(), retrofitHelperProvider);

    this.settingPresenterProvider =
        SettingPresenter_Factory.create(
            MembersInjectors.<SettingPresenter>noOp(), retrofitHelperProvider);

    this.successVideoPresenterProvider =
        SuccessVideoPresenter_Factory.create(
            MembersInjectors.<SuccessVideoPresenter>noOp(), retrofitHelperProvider);

    // Built for VideoListActivity.
    this.videoDetailPresenterProvider =
        VideoDetailPresenter_Factory.create(
            MembersInjectors.<VideoDetailPresenter>noOp(), retrofitHelperProvider);

    // Last presenter provider; all the base injectors below need these to be set first.
    this.videoPlayPresenterProvider =
        VideoPlayPresenter_Factory.create(
            MembersInjectors.<VideoPlayPresenter>noOp(), retrofitHelperProvider);

    // Sets mPresenter to a fresh AddAddressPresenter whenever AddAddressActivity is injected.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(addAddressPresenterProvider);

    // delegatingTo reuses the base injector for a subclass with no @Inject fields of its own, so
    // injecting AddAddressActivity only sets mPresenter.
    this.addAddressActivityMembersInjector = MembersInjectors.<AddAddressActivity>delegatingTo(baseActivityMembersInjector);

    this.baseActivityMembersInjector2 = BaseActivity_MembersInjector.create(addressPresenterProvider);

    // Same delegating pattern as AddAddressActivity; most screens follow it, and EditNameActivity
    // and MainActivity are the exceptions.
    this.addressActivityMembersInjector = MembersInjectors.<AddressActivity>delegatingTo(baseActivityMembersInjector2);

    this.baseActivityMembersInjector3 = BaseActivity_MembersInjector.create(appealPresenterProvider);

    this.appealActivityMembersInjector = MembersInjectors.<AppealActivity>delegatingTo(baseActivityMembersInjector3);

    this.baseActivityMembersInjector4 = BaseActivity_MembersInjector.create(appealRecordPresenterProvider);

    this.appealRecordActivityMembersInjector = MembersInjectors.<AppealRecordActivity>delegatingTo(baseActivityMembersInjector4);

    this.baseActivityMembersInjector5 = BaseActivity_MembersInjector.create(awardUserPresenterProvider);

    this.awardUserActivityMembersInjector = MembersInjectors.<AwardUserActivity>delegatingTo(baseActivityMembersInjector5);

    this.baseActivityMembersInjector6 = BaseActivity_MembersInjector.create(codePresenterProvider);

    this.codeActivityMembersInjector = MembersInjectors.<CodeActivity>delegatingTo(baseActivityMembersInjector6);

    this.baseActivityMembersInjector7 = BaseActivity_MembersInjector.create(confrimOrderPresenterProvider);

    this.confrimOrderActivityMembersInjector = MembersInjectors.<ConfrimOrderActivity>delegatingTo(baseActivityMembersInjector7);

    this.baseActivityMembersInjector8 = BaseActivity_MembersInjector.create(editAddressPresenterProvider);

    this.editAddressActivityMembersInjector = MembersInjectors.<EditAddressActivity>delegatingTo(baseActivityMembersInjector8);

    this.baseActivityMembersInjector9 = BaseActivity_MembersInjector.create(editNamePresenterProvider);

    // A dedicated injector instead of delegatingTo, built from the base injector for the presenter
    // and the UploadManager provider for EditNameActivity's own field.
    this.editNameActivityMembersInjector =
        EditNameActivity_MembersInjector.create(baseActivityMembersInjector9, uploadManagerProvider);

    this.baseActivityMembersInjector10 = BaseActivity_MembersInjector.create(gameRecordPresenterProvider);

    this.gameRecordActivityMembersInjector = MembersInjectors.<GameRecordActivity>delegatingTo(baseActivityMembersInjector10);

    // GameRecordFailActivity is paired with the AppealDetailPresenter provider.
    this.baseActivityMembersInjector11 = BaseActivity_MembersInjector.create(appealDetailPresenterProvider);

    this.gameRecordFailActivityMembersInjector = MembersInjectors.<GameRecordFailActivity>delegatingTo(baseActivityMembersInjector11);

    this.baseActivityMembersInjector12 = BaseActivity_MembersInjector.create(gameRecordVideoPresenterProvider);

    this.gameRecordVideoActivityMembersInjector = MembersInjectors.<GameRecordVideoActivity>delegatingTo(baseActivityMembersInjector12);

    this.baseActivityMembersInjector13 = BaseActivity_MembersInjector.create(inputCodePresenterProvider);

    this.inputCodeActivityMembersInjector = MembersInjectors.<InputCodeActivity>delegatingTo(baseActivityMembersInjector13);

    this.baseActivityMembersInjector14 = BaseActivity_MembersInjector.create(inviteFriendPresenterProvider);

    this.inviteFriendActivityMembersInjector = MembersInjectors.<InviteFriendActivity>delegatingTo(baseActivityMembersInjector14);

    this.baseActivityMembersInjector15 = BaseActivity_MembersInjector.create(loginPresenterProvider);

    this.loginActivityMembersInjector = MembersInjectors.<LoginActivity>delegatingTo(baseActivityMembersInjector15);

    this.baseActivityMembersInjector16 = BaseActivity_MembersInjector.create(logistcisPresenterProvider);

    this.logisticsActivityMembersInjector = MembersInjectors.<LogisticsActivity>delegatingTo(baseActivityMembersInjector16);

    this.baseActivityMembersInjector17 = BaseActivity_MembersInjector.create(mainPresenterProvider);

    // MainActivity, like EditNameActivity, gets both its presenter and an UploadManager.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(baseActivityMembersInjector17, uploadManagerProvider);

    this.baseActivityMembersInjector18 = BaseActivity_MembersInjector.create(notificationPresenterProvider);

    this.notificationActivityMembersInjector = MembersInjectors.<NotificationActivity>delegatingTo(baseActivityMembersInjector18);

    this.baseActivityMembersInjector19 = BaseActivity_MembersInjector.create(orderDetailPresenterProvider);

    this.orderDetailActivityMembersInjector = MembersInjectors.<OrderDetailActivity>delegatingTo(baseActivityMembersInjector19);

    this.baseActivityMembersInjector20 = BaseActivity_MembersInjector.create(playGamePresenterProvider);

    this.playGameActivityMembersInjector = MembersInjectors.<PlayGameActivity>delegatingTo(baseActivityMembersInjector20);

    // Suffix 29 is PreviewActivity's base injector, placed between 20 and 21 in screen order.
    this.baseActivityMembersInjector29 = BaseActivity_MembersInjector.create(qiniuPresenterProvider);

    this.previewActivityMembersInjector = MembersInjectors.<PreviewActivity>delegatingTo(baseActivityMembersInjector29);

    this.baseActivityMembersInjector21 = BaseActivity_MembersInjector.create(productDetailPresenterProvider);

    this.productDetailActivityMembersInjector = MembersInjectors.<ProductDetailActivity>delegatingTo(baseActivityMembersInjector21);

    this.baseActivityMembersInjector22 = BaseActivity_MembersInjector.create(rechargePresentProvider);

    this.rechargeActivityMembersInjector = MembersInjectors.<RechargeActivity>delegatingTo(baseActivityMembersInjector22);

    this.baseActivityMembersInjector23 = BaseActivity_MembersInjector.create(rechargeRecordPresenterProvider);

    this.rechargeRecordActivityMembersInjector = MembersInjectors.<RechargeRecordActivity>delegatingTo(baseActivityMembersInjector23);

    this.baseActivityMembersInjector24 = BaseActivity_MembersInjector.create(roomPresenterProvider);

    this.roomActivityMembersInjector = MembersInjectors.<RoomActivity>delegatingTo(baseActivityMembersInjector24);

    this.baseActivityMembersInjector25 = BaseActivity_MembersInjector.create(settingPresenterProvider);

    this.settingActivityMembersInjector = MembersInjectors.<SettingActivity>delegatingTo(baseActivityMembersInjector25);

    this.baseActivityMembersInjector26 = BaseActivity_MembersInjector.create(successVideoPresenterProvider);

    this.userSuccessVideosActivityMembersInjector = MembersInjectors.<UserSuccessVideosActivity>delegatingTo(baseActivityMembersInjector26);

    // VideoListActivity's presenter comes from the VideoDetailPresenter provider.
    this.baseActivityMembersInjector27 = BaseActivity_MembersInjector.create(videoDetailPresenterProvider);

    this.videoListActivityMembersInjector = MembersInjectors.<VideoListActivity>delegatingTo(baseActivityMembersInjector27);

    this.baseActivityMembersInjector28 = BaseActivity_MembersInjector.create(videoPlayPresenterProvider);

    // Last chain; after this, every inject method below has a non-null injector.
    this.videoPlayActivityMembersInjector = MembersInjectors.<VideoPlayActivity>delegatingTo(baseActivityMembersInjector28);
  }

  /**
   * Each inject method runs the screen's injector built in initialize. For the presenter to be
   * attached, the call has to happen within the screen's initInject, which
   * BaseActivity.onViewCreated calls just before attachView.
   */
  @Override
  public void inject(AddAddressActivity activity) {
    addAddressActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddressActivity activity) {
    addressActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AppealActivity activity) {
    appealActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AppealRecordActivity activity) {
    appealRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AwardUserActivity activity) {
    awardUserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CodeActivity activity) {
    codeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ConfrimOrderActivity activity) {
    confrimOrderActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditAddressActivity activity) {
    editAddressActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets the presenter and the UploadManager in one call.
   */
  @Override
  public void inject(EditNameActivity activity) {
    editNameActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GameRecordActivity activity) {
    gameRecordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Gives GameRecordFailActivity a new AppealDetailPresenter.
   */
  @Override
  public void inject(GameRecordFailActivity activity) {
    gameRecordFailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GameRecordVideoActivity activity) {
    gameRecordVideoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InputCodeActivity activity) {
    inputCodeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InviteFriendActivity activity) {
    inviteFriendActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    // LoginActivity, the target of goLoginActivity, is injected like any other screen.
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LogisticsActivity activity) {
    logisticsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // MainActivity receives a new MainPresenter and an UploadManager from the app graph.
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NotificationActivity activity) {
    notificationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    orderDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlayGameActivity activity) {
    playGameActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PreviewActivity activity) {
    // PreviewActivity receives a new QiniuPresenter.
    previewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProductDetailActivity activity) {
    productDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RechargeActivity activity) {
    rechargeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RechargeRecordActivity activity) {
    rechargeRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RoomActivity activity) {
    roomActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserSuccessVideosActivity activity) {
    userSuccessVideosActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoListActivity activity) {
    // VideoListActivity receives a new VideoDetailPresenter.
    videoListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoPlayActivity activity) {
    // A null activity reaches the base injector, which throws NullPointerException.
    videoPlayActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the single dependency, the AppComponent; there are no modules to set.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // build fails with IllegalStateException naming the missing type when appComponent was never
      // called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so the check in build fires only when this
      // method was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's retrofitHelper method to a Provider so the presenter factories can
   * take it; it holds the component, not the helper.
   */
  private static class net_mellenor_di_component_AppComponent_retrofitHelper
      implements Provider<RetrofitHelper> {
    private final AppComponent appComponent;

    net_mellenor_di_component_AppComponent_retrofitHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RetrofitHelper get() {
      // A null from the AppComponent fails here with NullPointerException instead of reaching a
      // presenter.
      return Preconditions.checkNotNull(
          appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for uploadManager, used by the EditNameActivity and MainActivity injectors.
   */
  private static class net_mellenor_di_component_AppComponent_uploadManager
      implements Provider<UploadManager> {
    private final AppComponent appComponent;

    net_mellenor_di_component_AppComponent_uploadManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UploadManager get() {
      // As with RetrofitHelper, a null UploadManager fails here, at injection time.
      return Preconditions.checkNotNull(
          appComponent.uploadManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
