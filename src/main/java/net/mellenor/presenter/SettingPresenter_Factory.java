/*
 * Supplies SettingPresenter objects. get() draws a RetrofitHelper from its provider, constructs
 * the presenter with it, and then lets the members injector fill the remaining injected members.
 * Both dependencies are fixed at construction, and create() is a static shortcut to the same
 * constructor. Each get() builds a new presenter.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public SettingPresenter get() {
    // Construction must come before injectMembers, which needs an existing instance to work on.
    SettingPresenter instance = new SettingPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new SettingPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
