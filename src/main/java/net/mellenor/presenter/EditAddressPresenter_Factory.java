package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

/**
 * Dagger factory for EditAddressPresenter. get() resolves a RetrofitHelper from its provider,
 * passes it to the constructor and runs the members injector on the result, so every call yields a
 * newly built and injected presenter. The static create method simply calls the constructor.
 */
public final class EditAddressPresenter_Factory implements Factory<EditAddressPresenter> {
  private final MembersInjector<EditAddressPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public EditAddressPresenter_Factory(
      MembersInjector<EditAddressPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These assertions are evaluated only when enabled at runtime; otherwise the fields accept
    // null.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public EditAddressPresenter get() {
    EditAddressPresenter instance =
        new EditAddressPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EditAddressPresenter> create(
      MembersInjector<EditAddressPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new EditAddressPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
