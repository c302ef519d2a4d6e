/*
 * Makes PlayGamePresenter objects. Each get() call takes a RetrofitHelper from
 * mRetrofitHelperProvider, constructs the presenter with it, and applies the members injector
 * before returning it. create builds the factory from the same pair of arguments.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final  class PlayGamePresenter_Factory implements Factory<PlayGamePresenter> {
  private final MembersInjector<PlayGamePresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  
  public PlayGamePresenter_Factory(
      MembersInjector<PlayGamePresenter> membersInjector, 
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    // The null checks only fire with assertions enabled; otherwise a missing provider fails at
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
  }

  @Override
  public PlayGamePresenter get() {
    // The provider is consulted on every call.
    PlayGamePresenter instance = new PlayGamePresenter(mRetrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlayGamePresenter> create(
      MembersInjector<PlayGamePresenter> membersInjector, 
      Provider<RetrofitHelper> mRetrofitHelperProvider) {
    return new PlayGamePresenter_Factory(membersInjector, mRetrofitHelperProvider);
  }
}
