/*
 * Turns the Retrofit from retrofitProvider into the QiniuApis service through
 * HttpModule.provideQiniuService, which calls retrofit.create.
 */
package net.mellenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.mellenor.model.http.api.QiniuApis;
import retrofit2.Retrofit;

public final class HttpModule_ProvideQiniuServiceFactory implements Factory<QiniuApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideQiniuServiceFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QiniuApis get() {
    // Each get draws a Retrofit and creates a service from it; a null service becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideQiniuService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QiniuApis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideQiniuServiceFactory(module, retrofitProvider);
  }
}
