/*
 * Produces InputCodePresenter instances. Each get() call asks the provider for a RetrofitHelper,
 * constructs the presenter with it, applies members injection, and returns the new object. create
 * is a static shortcut to the constructor that takes the same two arguments.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final  class InputCodePresenter_Factory implements Factory<InputCodePresenter> {
  private final MembersInjector<InputCodePresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;
  
  public InputCodePresenter_Factory(
      MembersInjector<InputCodePresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Active only with JVM assertions enabled; without them a null argument surfaces later, in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public InputCodePresenter get() {
    InputCodePresenter instance = new InputCodePresenter(retrofitHelperProvider.get());
    // Runs after the constructor, so injected members are available only once get() returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InputCodePresenter> create(
      MembersInjector<InputCodePresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new InputCodePresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
