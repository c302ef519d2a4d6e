/*
 * Dagger factory for AwardListPresenter: each get() builds a new presenter from the RetrofitHelper
 * the provider returns at that moment, then passes it to the members injector, so any member
 * injection runs only after the constructor has finished. The static create method just calls the
 * constructor with the same two arguments.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class AwardListPresenter_Factory implements Factory<AwardListPresenter> {
  private final MembersInjector<AwardListPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AwardListPresenter_Factory(
      MembersInjector<AwardListPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AwardListPresenter get() {
    AwardListPresenter instance =
        new AwardListPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AwardListPresenter> create(
      MembersInjector<AwardListPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AwardListPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
