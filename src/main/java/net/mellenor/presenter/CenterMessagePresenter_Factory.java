/*
 * Builds CenterMessagePresenter instances for Dagger: each get() call makes a new presenter from a
 * freshly provided RetrofitHelper, then runs the members injector on it before returning, so
 * constructor injection comes first and member injection second.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class CenterMessagePresenter_Factory implements Factory<CenterMessagePresenter> {
  private final MembersInjector<CenterMessagePresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CenterMessagePresenter_Factory(
      MembersInjector<CenterMessagePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CenterMessagePresenter get() {
    CenterMessagePresenter instance = new CenterMessagePresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CenterMessagePresenter> create(
      MembersInjector<CenterMessagePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CenterMessagePresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
