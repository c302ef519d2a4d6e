/*
 * Dagger factory for AwardUserPresenter. get() asks the provider for a RetrofitHelper, constructs
 * a fresh presenter with it and then lets the members injector fill in the remaining members,
 * returning a new object on every call. create is a static shortcut to the constructor.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class AwardUserPresenter_Factory implements Factory<AwardUserPresenter> {
  private final MembersInjector<AwardUserPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AwardUserPresenter_Factory(
      MembersInjector<AwardUserPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These checks only take effect with assertions enabled, so in a normal run a null provider or
    // injector is accepted here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public AwardUserPresenter get() {
    AwardUserPresenter instance =
        new AwardUserPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AwardUserPresenter> create(
      MembersInjector<AwardUserPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AwardUserPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
