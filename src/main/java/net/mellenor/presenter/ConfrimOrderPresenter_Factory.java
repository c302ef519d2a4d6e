package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

/**
 * Dagger factory for ConfrimOrderPresenter. Each get() call creates a separate presenter: it first
 * constructs one with the RetrofitHelper taken from the provider, then runs members injection on
 * it before returning it. create wraps the constructor for static use.
 */
public final class ConfrimOrderPresenter_Factory implements Factory<ConfrimOrderPresenter> {
  private final MembersInjector<ConfrimOrderPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ConfrimOrderPresenter_Factory(
      MembersInjector<ConfrimOrderPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // The asserts take effect only under enabled assertions; without them, nulls are stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ConfrimOrderPresenter get() {
    ConfrimOrderPresenter instance =
        new ConfrimOrderPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConfrimOrderPresenter> create(
      MembersInjector<ConfrimOrderPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ConfrimOrderPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
