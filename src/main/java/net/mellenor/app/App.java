package net.mellenor.app;

import android.app.Application;

import net.mellenor.di.component.AppComponent;
import net.mellenor.di.component.DaggerAppComponent;
import net.mellenor.di.module.AppModule;
import net.mellenor.di.module.HttpModule;

public class App extends Application {

    private static App instance;
    private static AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
