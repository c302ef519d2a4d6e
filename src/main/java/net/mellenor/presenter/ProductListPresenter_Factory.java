/*
 * Builds ProductListPresenter for Dagger: get takes a RetrofitHelper from the provider and passes
 * it to the constructor, then lets the members injector fill any injected fields before returning.
 * Each get call builds a fresh presenter.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final class ProductListPresenter_Factory implements Factory<ProductListPresenter> {
  private final MembersInjector<ProductListPresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;
  public ProductListPresenter_Factory(MembersInjector<ProductListPresenter> membersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {    
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }
  @Override
  public ProductListPresenter get() {
    ProductListPresenter instance = new ProductListPresenter(retrofitHelperProvider.get());
    // Members injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ProductListPresenter> create(MembersInjector<ProductListPresenter> membersInjector, Provider<RetrofitHelper> retrofitHelperProvider) {    return new ProductListPresenter_Factory(membersInjector, retrofitHelperProvider);  }
}
