/*
 * Creates LoginPresenter objects on demand: get() asks the provider for a RetrofitHelper, passes
 * it to the constructor, then runs member injection on the result. Nothing is cached, so two get()
 * calls yield two presenters, which may share one helper if the provider returns the same one.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Without -ea these asserts are skipped and nulls are stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new LoginPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
