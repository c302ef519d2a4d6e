/*
 * Creates SuccessVideoPresenter instances on demand. get() pulls a RetrofitHelper from the stored
 * provider and calls the injectable constructor with it. It runs member injection on the result
 * before returning, so callers get a fully populated presenter. Nothing is kept between calls, and
 * create() just wraps the constructor.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class SuccessVideoPresenter_Factory implements Factory<SuccessVideoPresenter> {
  private final MembersInjector<SuccessVideoPresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SuccessVideoPresenter_Factory(
      MembersInjector<SuccessVideoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These null checks depend on JVM assertions being enabled; without them a null provider
    // passes silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SuccessVideoPresenter get() {
    SuccessVideoPresenter instance = new SuccessVideoPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SuccessVideoPresenter> create(
      MembersInjector<SuccessVideoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SuccessVideoPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
