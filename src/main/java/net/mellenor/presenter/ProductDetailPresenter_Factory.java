/*
 * Builds ProductDetailPresenter instances on demand. get() draws a RetrofitHelper from the
 * provider, passes it to the constructor, runs the members injector on the result, and returns it.
 * Both collaborators are set once, when the factory is created.
 */
package net.mellenor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import net.mellenor.model.http.RetrofitHelper;

public final  class ProductDetailPresenter_Factory implements Factory<ProductDetailPresenter> {
  private final MembersInjector<ProductDetailPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;
  
  public ProductDetailPresenter_Factory(
      MembersInjector<ProductDetailPresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These checks are enforced only when the JVM runs with assertions enabled; otherwise a null
    // is stored and fails inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ProductDetailPresenter get() {
    ProductDetailPresenter instance = new ProductDetailPresenter(retrofitHelperProvider.get());
    // Applied after construction, so injected members are not yet set while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ProductDetailPresenter> create(
      MembersInjector<ProductDetailPresenter> membersInjector, 
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ProductDetailPresenter_Factory(membersInjector, retrofitHelperProvider);
  }
}
