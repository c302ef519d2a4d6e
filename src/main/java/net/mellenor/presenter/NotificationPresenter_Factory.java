/*
 * Makes NotificationPresenter objects for Dagger. A new presenter is constructed on every get()
 * with whatever RetrofitHelper the provider hands out, then passed through the members injector;
 * the factory itself holds no instance, and create is a static shortcut to the constructor.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final MembersInjector<NotificationPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public NotificationPresenter_Factory(
      MembersInjector<NotificationPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // With assertions disabled, a null injector or provider passes here unnoticed and only fails
    // when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public NotificationPresenter get() {
    NotificationPresenter instance = new NotificationPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NotificationPresenter> create(
      MembersInjector<NotificationPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new NotificationPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
