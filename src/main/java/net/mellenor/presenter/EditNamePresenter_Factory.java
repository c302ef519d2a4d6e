package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

/**
 * Dagger factory for EditNamePresenter. On each get() it builds a new presenter around the
 * provider's current RetrofitHelper, then applies members injection before handing it out, so
 * injected members are never set before construction. create is a static form of the constructor.
 */
public final class EditNamePresenter_Factory implements Factory<EditNamePresenter> {
  private final MembersInjector<EditNamePresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public EditNamePresenter_Factory(
      MembersInjector<EditNamePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These asserts are checked only when assertions are enabled; normally they let null through.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public EditNamePresenter get() {
    EditNamePresenter instance =
        new EditNamePresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EditNamePresenter> create(
      MembersInjector<EditNamePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new EditNamePresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
