/*
 * Returns a fresh OrderPresenter from each get(). The helper is pulled from the provider and given
 * to the constructor, and members injection is applied before the instance is handed back.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final  class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final MembersInjector<OrderPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;
  
  public OrderPresenter_Factory(
      MembersInjector<OrderPresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These asserts work only with -ea. Without it, a null argument is stored and fails when get()
    // runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public OrderPresenter get() {
    // A new presenter is built on every call; none is cached by this factory.
    OrderPresenter instance = new OrderPresenter(retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderPresenter> create(
      MembersInjector<OrderPresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new OrderPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
