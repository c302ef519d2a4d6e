/*
 * Builds presenters for seven fragment screens and places them into those fragments, all drawing
 * on a RetrofitHelper that an AppComponent supplies. A caller gets a Builder, sets the
 * AppComponent and calls build, and the constructor's initialize wires the graph once. It first
 * makes a provider that reads the helper from the AppComponent, then five presenter providers fed
 * by it, then a BaseFragment injector for each fragment type wrapped in a fragment-typed injector.
 * Each inject overload afterwards just runs the matching injector on the fragment passed in. No
 * presenter provider here wraps its factory in any caching, and the injector fields are written
 * only in initialize.
 */
package net.mellenor.di.component;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.mellenor.base.BaseFragment;
import net.mellenor.base.BaseFragment_MembersInjector;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.presenter.AwardListPresenter;
import net.mellenor.presenter.AwardListPresenter_Factory;
import net.mellenor.presenter.CenterMessagePresenter;
import net.mellenor.presenter.CenterMessagePresenter_Factory;
import net.mellenor.presenter.OrderPresenter;
import net.mellenor.presenter.OrderPresenter_Factory;
import net.mellenor.presenter.ProductListPresenter;
import net.mellenor.presenter.ProductListPresenter_Factory;
import net.mellenor.presenter.UserPresenter;
import net.mellenor.presenter.UserPresenter_Factory;
import net.mellenor.ui.main.fragment.AwardListFragment;
import net.mellenor.ui.main.fragment.CenterMessageFragment;
import net.mellenor.ui.main.fragment.CenterMessageSecondFragment;
import net.mellenor.ui.main.fragment.CenterMessageThirdFragment;
import net.mellenor.ui.main.fragment.OrderFragment;
import net.mellenor.ui.main.fragment.ProductFragment;
import net.mellenor.ui.main.fragment.UserFragment;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Shared by all five presenter providers below; each get asks the AppComponent again rather than
   * keeping a helper here.
   */
  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<AwardListPresenter> awardListPresenterProvider;

  private Provider<CenterMessagePresenter> centerMessagePresenterProvider;

  private Provider<OrderPresenter> orderPresenterProvider;

  private Provider<ProductListPresenter> productListPresenterProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private MembersInjector<BaseFragment<AwardListPresenter>> baseFragmentMembersInjector;

  private MembersInjector<AwardListFragment> awardListFragmentMembersInjector;

  /**
   * The three CenterMessage fragment types each have their own BaseFragment injector, yet all
   * three are built over the same centerMessagePresenterProvider.
   */
  private MembersInjector<BaseFragment<CenterMessagePresenter>> baseFragmentMembersInjector2;

  private MembersInjector<CenterMessageFragment> centerMessageFragmentMembersInjector;

  private MembersInjector<BaseFragment<CenterMessagePresenter>> baseFragmentMembersInjector3;

  private MembersInjector<CenterMessageSecondFragment> centerMessageSecondFragmentMembersInjector;

  private MembersInjector<BaseFragment<CenterMessagePresenter>> baseFragmentMembersInjector4;

  private MembersInjector<CenterMessageThirdFragment> centerMessageThirdFragmentMembersInjector;

  private MembersInjector<BaseFragment<OrderPresenter>> baseFragmentMembersInjector5;

  private MembersInjector<OrderFragment> orderFragmentMembersInjector;

  private MembersInjector<BaseFragment<ProductListPresenter>> baseFragmentMembersInjector6;

  private MembersInjector<ProductFragment> productFragmentMembersInjector;

  private MembersInjector<BaseFragment<UserPresenter>> baseFragmentMembersInjector7;

  private MembersInjector<UserFragment> userFragmentMembersInjector;

  /**
   * Reached only through Builder.build, which has already rejected a missing AppComponent; the
   * assert is checked only when assertions are enabled.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the current value of a provider field, so the helper
   * provider must be set before the presenter providers, and those before the injectors that take
   * them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.retrofitHelperProvider =
        new net_mellenor_di_component_AppComponent_retrofitHelper(builder.appComponent);

    // The noOp injector fills no members of the presenter after construction; the factory gets
    // only the helper provider.
    this.awardListPresenterProvider =
        AwardListPresenter_Factory.create(
            MembersInjectors.<AwardListPresenter>noOp(), retrofitHelperProvider);

    this.centerMessagePresenterProvider =
        CenterMessagePresenter_Factory.create(
            MembersInjectors.<CenterMessagePresenter>noOp(), retrofitHelperProvider);

    this.orderPresenterProvider =
        OrderPresenter_Factory.create(
            MembersInjectors.<OrderPresenter>noOp(), retrofitHelperProvider);

    this.productListPresenterProvider =
        ProductListPresenter_Factory.create(
            MembersInjectors.<ProductListPresenter>noOp(), retrofitHelperProvider);

    this.userPresenterProvider =
        UserPresenter_Factory.create(
            MembersInjectors.<UserPresenter>noOp(), retrofitHelperProvider);

    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(awardListPresenterProvider);

    // delegatingTo hands an AwardListFragment to the BaseFragment injector, so only what that
    // injector sets from the presenter provider is filled; the same pattern repeats for every
    // fragment below.
    this.awardListFragmentMembersInjector = MembersInjectors.<AwardListFragment>delegatingTo(baseFragmentMembersInjector);

    this.baseFragmentMembersInjector2 = BaseFragment_MembersInjector.create(centerMessagePresenterProvider);

    this.centerMessageFragmentMembersInjector = MembersInjectors.<CenterMessageFragment>delegatingTo(baseFragmentMembersInjector2);

    this.baseFragmentMembersInjector3 = BaseFragment_MembersInjector.create(centerMessagePresenterProvider);

    this.centerMessageSecondFragmentMembersInjector = MembersInjectors.<CenterMessageSecondFragment>delegatingTo(baseFragmentMembersInjector3);

    this.baseFragmentMembersInjector4 = BaseFragment_MembersInjector.create(centerMessagePresenterProvider);

    this.centerMessageThirdFragmentMembersInjector = MembersInjectors.<CenterMessageThirdFragment>delegatingTo(baseFragmentMembersInjector4);

    this.baseFragmentMembersInjector5 = BaseFragment_MembersInjector.create(orderPresenterProvider);

    this.orderFragmentMembersInjector = MembersInjectors.<OrderFragment>delegatingTo(baseFragmentMembersInjector5);

    this.baseFragmentMembersInjector6 = BaseFragment_MembersInjector.create(productListPresenterProvider);

    this.productFragmentMembersInjector = MembersInjectors.<ProductFragment>delegatingTo(baseFragmentMembersInjector6);

    this.baseFragmentMembersInjector7 = BaseFragment_MembersInjector.create(userPresenterProvider);

    this.userFragmentMembersInjector = MembersInjectors.<UserFragment>delegatingTo(baseFragmentMembersInjector7);
  }

  @Override
  public void inject(AwardListFragment fragment) {
    // Fills the fragment's BaseFragment members from awardListPresenterProvider; the other
    // overloads differ only in fragment type and injector.
    awardListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CenterMessageFragment fragment) {
    centerMessageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CenterMessageSecondFragment fragment) {
    centerMessageSecondFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CenterMessageThirdFragment fragment) {
    centerMessageThirdFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OrderFragment fragment) {
    orderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProductFragment fragment) {
    productFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UserFragment fragment) {
    userFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the one required dependency; build can be called more than once, each time making a
   * new component.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      // Fails here rather than leaving a null AppComponent for the helper provider to hit on first
      // use.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once with a NullPointerException from checkNotNull, so
      // appComponent stays either unset or non-null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's retrofitHelper method to the Provider interface so the presenter
   * factories can take it like any other provider.
   */
  private static class net_mellenor_di_component_AppComponent_retrofitHelper
      implements Provider<RetrofitHelper> {
    private final AppComponent appComponent;

    net_mellenor_di_component_AppComponent_retrofitHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RetrofitHelper get() {
      // A null helper from the AppComponent becomes a NullPointerException with this message at
      // the moment a presenter is built.
      return Preconditions.checkNotNull(
          appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
