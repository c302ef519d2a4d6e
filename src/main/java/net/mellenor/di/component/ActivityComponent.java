/*
 * Declares the screens that can be injected from the activity graph, one inject method per
 * activity, each filling that activity's @Inject fields. For every one of these screens that
 * includes the presenter in BaseActivity.mPresenter. The graph depends on AppComponent, so beyond
 * objects built by their own factories it can only draw on what AppComponent exposes.
 */
package net.mellenor.di.component;

import dagger.Component;
import net.mellenor.di.scope.ActivityScope;
import net.mellenor.ui.main.activity.AddAddressActivity;
import net.mellenor.ui.main.activity.AddressActivity;
import net.mellenor.ui.main.activity.AppealActivity;
import net.mellenor.ui.main.activity.AppealRecordActivity;
import net.mellenor.ui.main.activity.AwardUserActivity;
import net.mellenor.ui.main.activity.CodeActivity;
import net.mellenor.ui.main.activity.ConfrimOrderActivity;
import net.mellenor.ui.main.activity.EditAddressActivity;
import net.mellenor.ui.main.activity.EditNameActivity;
import net.mellenor.ui.main.activity.GameRecordActivity;
import net.mellenor.ui.main.activity.GameRecordFailActivity;
import net.mellenor.ui.main.activity.GameRecordVideoActivity;
import net.mellenor.ui.main.activity.InputCodeActivity;
import net.mellenor.ui.main.activity.InviteFriendActivity;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.ui.main.activity.LogisticsActivity;
import net.mellenor.ui.main.activity.MainActivity;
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
 * ActivityScope names this graph's scope apart from the app's Singleton scope;
 * DaggerActivityComponent caches no presenter, so each inject call gives a new presenter.
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {
    void inject(AddAddressActivity activity);

    void inject(AddressActivity activity);

    void inject(AppealActivity activity);

    void inject(AppealRecordActivity activity);

    void inject(AwardUserActivity activity);

    void inject(CodeActivity activity);

    void inject(ConfrimOrderActivity activity);

    void inject(EditAddressActivity activity);

    /**
     * Besides its presenter, EditNameActivity also receives an UploadManager from the app graph.
     */
    void inject(EditNameActivity activity);

    void inject(GameRecordActivity activity);

    /**
     * GameRecordFailActivity is given an AppealDetailPresenter.
     */
    void inject(GameRecordFailActivity activity);

    void inject(GameRecordVideoActivity activity);

    void inject(InputCodeActivity activity);

    void inject(InviteFriendActivity activity);

    /**
     * LoginActivity is where goLoginActivity in BaseActivity and BaseFragment leads.
     */
    void inject(LoginActivity activity);

    void inject(LogisticsActivity activity);

    /**
     * MainActivity also receives an UploadManager.
     */
    void inject(MainActivity activity);

    void inject(NotificationActivity activity);

    void inject(OrderDetailActivity activity);

    void inject(PlayGameActivity activity);

    /**
     * PreviewActivity is given a QiniuPresenter.
     */
    void inject(PreviewActivity activity);

    void inject(ProductDetailActivity activity);

    void inject(RechargeActivity activity);

    void inject(RechargeRecordActivity activity);

    void inject(RoomActivity activity);

    void inject(SettingActivity activity);

    void inject(UserSuccessVideosActivity activity);

    /**
     * VideoListActivity is given a VideoDetailPresenter.
     */
    void inject(VideoListActivity activity);

    void inject(VideoPlayActivity activity);
}
