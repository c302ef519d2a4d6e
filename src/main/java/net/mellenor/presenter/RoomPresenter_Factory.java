/*
 * Builds RoomPresenter instances for Dagger. Each get() call asks the RetrofitHelper provider for
 * a helper and passes it to the RoomPresenter constructor. It then runs the members injector on
 * the new object before returning it. No instance is cached, so every get() yields a fresh
 * presenter.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class RoomPresenter_Factory implements Factory<RoomPresenter> {
  private final MembersInjector<RoomPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  public RoomPresenter_Factory(
      MembersInjector<RoomPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    // The asserts only run when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public RoomPresenter get() {
    RoomPresenter instance = new RoomPresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RoomPresenter> create(
      MembersInjector<RoomPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new RoomPresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
