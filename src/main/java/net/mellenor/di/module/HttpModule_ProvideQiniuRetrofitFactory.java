/*
 * Makes the Qiniu Retrofit by passing the client from clientProvider to
 * HttpModule.provideQiniuRetrofit, whose base address is QiniuApis.HOST or the server property.
 */
package net.mellenor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class HttpModule_ProvideQiniuRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideQiniuRetrofitFactory(HttpModule module, Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // A client is drawn on every get; a null Retrofit from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideQiniuRetrofit(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(HttpModule module, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideQiniuRetrofitFactory(module, clientProvider);
  }
}
