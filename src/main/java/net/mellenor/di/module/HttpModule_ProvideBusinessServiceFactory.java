/*
 * Turns the Retrofit from retrofitProvider into the BusinessApis service through
 * HttpModule.provideBusinessService, which calls retrofit.create.
 */
package net.mellenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.mellenor.model.http.api.BusinessApis;
import retrofit2.Retrofit;

public final class HttpModule_ProvideBusinessServiceFactory implements Factory<BusinessApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideBusinessServiceFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BusinessApis get() {
    return Preconditions.checkNotNull(
        module.provideBusinessService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BusinessApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideBusinessServiceFactory(module, retrofitProvider);
  }
}
