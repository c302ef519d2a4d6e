/*
 * Creates a new LogistcisPresenter on every get() call. The RetrofitHelper comes from the stored
 * provider and goes into the constructor, and the members injector then fills in the remaining
 * members before the presenter is returned.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final  class LogistcisPresenter_Factory implements Factory<LogistcisPresenter> {
  private final MembersInjector<LogistcisPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;
  
  public LogistcisPresenter_Factory(
      MembersInjector<LogistcisPresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Checked only when assertions are enabled; with them off, a null provider is accepted here
    // and throws on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public LogistcisPresenter get() {
    // The class name is used exactly as declared, including its spelling.
    LogistcisPresenter instance = new LogistcisPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LogistcisPresenter> create(
      MembersInjector<LogistcisPresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new LogistcisPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
