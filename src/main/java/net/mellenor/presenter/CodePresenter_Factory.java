/*
 * Supplies CodePresenter for Dagger by calling the constructor with a RetrofitHelper taken from
 * the provider, then applying the members injector to the new object. No instance is cached, so
 * every get() returns a distinct presenter; create is only a static way to call the constructor.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class CodePresenter_Factory implements Factory<CodePresenter> {
  private final MembersInjector<CodePresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public CodePresenter_Factory(
      MembersInjector<CodePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Checked only when assertions are enabled with -ea.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public CodePresenter get() {
    CodePresenter instance = new CodePresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CodePresenter> create(
      MembersInjector<CodePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new CodePresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
