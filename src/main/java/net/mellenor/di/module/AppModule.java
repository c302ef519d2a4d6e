/*
 * Supplies the application object and the RetrofitHelper to the graph; the helper is assembled
 * from the three API services that HttpModule provides.
 */
package net.mellenor.di.module;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import net.mellenor.app.App;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.api.BusinessApis;
import net.mellenor.model.http.api.MyApis;
import net.mellenor.model.http.api.QiniuApis;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    App provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    RetrofitHelper provideRetrofitHelper(QiniuApis qiniuApis, MyApis myApis, BusinessApis businessApis) {
        return new RetrofitHelper(qiniuApis, myApis, businessApis);
    }
}
