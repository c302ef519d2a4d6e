/*
 * Wires up the app-wide objects for dependency injection: an App context, one OkHttp client, three
 * Retrofit instances each turned into an API service, a RetrofitHelper built from those three
 * services, and an upload manager. The Builder collects an AppModule, which is required, and an
 * HttpModule, which gets a default, then the constructor runs initialize to build the provider
 * graph. Each provider is wrapped in DoubleCheck, so each object is created lazily on its first
 * get() and the same instance is returned afterwards. The three public accessors just call get()
 * on their provider.
 */
package net.mellenor.di.component;

import com.qiniu.android.storage.UploadManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.mellenor.app.App;
import net.mellenor.di.module.AppModule;
import net.mellenor.di.module.AppModule_ProvideApplicationContextFactory;
import net.mellenor.di.module.AppModule_ProvideRetrofitHelperFactory;
import net.mellenor.di.module.HttpModule;
import net.mellenor.di.module.HttpModule_ProvideBusinessRetrofitFactory;
import net.mellenor.di.module.HttpModule_ProvideBusinessServiceFactory;
import net.mellenor.di.module.HttpModule_ProvideClientFactory;
import net.mellenor.di.module.HttpModule_ProvideMyRetrofitFactory;
import net.mellenor.di.module.HttpModule_ProvideMyServiceFactory;
import net.mellenor.di.module.HttpModule_ProvideQiniuRetrofitFactory;
import net.mellenor.di.module.HttpModule_ProvideQiniuServiceFactory;
import net.mellenor.di.module.HttpModule_ProvideUploadManagerFactory;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.api.BusinessApis;
import net.mellenor.model.http.api.MyApis;
import net.mellenor.model.http.api.QiniuApis;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<App> provideApplicationContextProvider;

  /**
   * The three Retrofit providers below all take this provider, so they share the one cached client
   * instance.
   */
  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideQiniuRetrofitProvider;

  private Provider<QiniuApis> provideQiniuServiceProvider;

  private Provider<Retrofit> provideMyRetrofitProvider;

  private Provider<MyApis> provideMyServiceProvider;

  private Provider<Retrofit> provideBusinessRetrofitProvider;

  private Provider<BusinessApis> provideBusinessServiceProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private Provider<UploadManager> provideUploadManagerProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is stored before any later provider reads its field, because
   * a field read too early would pass null into the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory's result, so every injection of App gets the same object.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideClientProvider =
        DoubleCheck.provider(HttpModule_ProvideClientFactory.create(builder.httpModule));

    this.provideQiniuRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideQiniuRetrofitFactory.create(builder.httpModule, provideClientProvider));

    this.provideQiniuServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideQiniuServiceFactory.create(
                builder.httpModule, provideQiniuRetrofitProvider));

    this.provideMyRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideMyRetrofitFactory.create(builder.httpModule, provideClientProvider));

    this.provideMyServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideMyServiceFactory.create(builder.httpModule, provideMyRetrofitProvider));

    this.provideBusinessRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideBusinessRetrofitFactory.create(
                builder.httpModule, provideClientProvider));

    this.provideBusinessServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideBusinessServiceFactory.create(
                builder.httpModule, provideBusinessRetrofitProvider));

    // The helper depends on all three services, so its first get() builds each service, its
    // Retrofit instance and the shared client, in that order.
    this.provideRetrofitHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitHelperFactory.create(
                builder.appModule,
                provideQiniuServiceProvider,
                provideMyServiceProvider,
                provideBusinessServiceProvider));

    // Needs only the HttpModule and none of the network providers, so it can be built without
    // touching the client chain.
    this.provideUploadManagerProvider =
        DoubleCheck.provider(HttpModule_ProvideUploadManagerFactory.create(builder.httpModule));
  }

  @Override
  public App getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    // The first call triggers construction of the whole network chain; later calls return the
    // cached helper.
    return provideRetrofitHelperProvider.get();
  }

  @Override
  public UploadManager uploadManager() {
    return provideUploadManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * The AppModule has no default and must be set, while a missing HttpModule is replaced by one
     * from its no-arg constructor.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects null right away, so a bad argument fails when it is set instead of at
      // build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
