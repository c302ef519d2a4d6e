/*
 * Produces UserPresenter objects. get() takes a RetrofitHelper from its provider, passes it to the
 * UserPresenter constructor, then applies the members injector to that instance. Both
 * collaborators are held in final fields set once in the constructor. Every get() returns a new
 * presenter.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final MembersInjector<UserPresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UserPresenter_Factory(
      MembersInjector<UserPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UserPresenter get() {
    // The provider is queried on each call, so that provider's scoping decides whether presenters
    // share one helper.
    UserPresenter instance = new UserPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserPresenter> create(
      MembersInjector<UserPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UserPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
