/*
 * The app-wide graph of AppModule and HttpModule, built once in App.onCreate;
 * DaggerActivityComponent reads RetrofitHelper and UploadManager from it through these methods.
 */
package net.mellenor.di.component;

import com.qiniu.android.storage.UploadManager;

import javax.inject.Singleton;

import dagger.Component;

import net.mellenor.app.App;
import net.mellenor.di.module.AppModule;
import net.mellenor.di.module.HttpModule;
import net.mellenor.model.http.RetrofitHelper;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    App getContext();

    RetrofitHelper retrofitHelper();

    UploadManager uploadManager();
}
