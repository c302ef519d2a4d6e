/*
 * Supplies OrderDetailPresenter objects. get() builds a presenter with a RetrofitHelper taken from
 * the provider, runs the members injector on it, and returns it. The static create method simply
 * wraps the constructor.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final  class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final MembersInjector<OrderDetailPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;
  
  public OrderDetailPresenter_Factory(
      MembersInjector<OrderDetailPresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Takes effect only when assertions are enabled; otherwise nulls pass and fail inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    OrderDetailPresenter instance = new OrderDetailPresenter(retrofitHelperProvider.get());
    // Injection must follow construction because it needs the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderDetailPresenter> create(
      MembersInjector<OrderDetailPresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new OrderDetailPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
