/*
 * Builds a RetrofitHelper through AppModule.provideRetrofitHelper, first drawing one Qiniu, one My
 * and one Business API service from the three providers it was given. Nothing is cached here; each
 * get calls the module again, and any sharing comes from how the providers and the module method
 * are scoped in the component.
 */
package net.mellenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.api.BusinessApis;
import net.mellenor.model.http.api.MyApis;
import net.mellenor.model.http.api.QiniuApis;

public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final AppModule module;

  private final Provider<QiniuApis> qiniuApisProvider;

  private final Provider<MyApis> myApisProvider;

  private final Provider<BusinessApis> businessApisProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled; otherwise a null provider
   * fails later, on the first get.
   */
  public AppModule_ProvideRetrofitHelperFactory(AppModule module, Provider<QiniuApis> qiniuApisProvider, Provider<MyApis> myApisProvider, Provider<BusinessApis> businessApisProvider) {
    assert module != null;
    this.module = module;
    assert qiniuApisProvider != null;
    this.qiniuApisProvider = qiniuApisProvider;
    assert myApisProvider != null;
    this.myApisProvider = myApisProvider;
    assert businessApisProvider != null;
    this.businessApisProvider = businessApisProvider;
  }

  @Override
  public RetrofitHelper get() {
    // Arguments are drawn in the order Qiniu, My, Business, matching the module method's parameter
    // order.
    return Preconditions.checkNotNull(
        module.provideRetrofitHelper(qiniuApisProvider.get(), myApisProvider.get(), businessApisProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitHelper> create(AppModule module, Provider<QiniuApis> qiniuApisProvider, Provider<MyApis> myApisProvider, Provider<BusinessApis> businessApisProvider) {
    return new AppModule_ProvideRetrofitHelperFactory(module, qiniuApisProvider, myApisProvider, businessApisProvider);
  }
}
