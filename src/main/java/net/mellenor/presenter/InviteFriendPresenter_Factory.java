/*
 * Turns its two collaborators into InviteFriendPresenter instances: every get() call fetches a
 * RetrofitHelper from the provider, builds a new presenter with it and then lets the members
 * injector fill any injected fields or methods. create only forwards its arguments to the
 * constructor.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class InviteFriendPresenter_Factory implements Factory<InviteFriendPresenter> {
  private final MembersInjector<InviteFriendPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public InviteFriendPresenter_Factory(
      MembersInjector<InviteFriendPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These null checks are asserts, so they vanish unless assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public InviteFriendPresenter get() {
    InviteFriendPresenter instance = new InviteFriendPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InviteFriendPresenter> create(
      MembersInjector<InviteFriendPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new InviteFriendPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
