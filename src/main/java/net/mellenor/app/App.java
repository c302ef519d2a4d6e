/*
 * Builds the app-wide state when the process starts. It stores the App in a static field and
 * creates the one AppComponent that the activity and fragment components are built on. It then
 * starts ShareSDK, registers the chat attachment parser, and resumes the chat login when
 * credentials were saved.
 */
package net.mellenor.app;

import android.app.Application;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import net.mellenor.attachment.CustomAttachParser;
import net.mellenor.di.component.AppComponent;
import net.mellenor.di.component.DaggerAppComponent;
import net.mellenor.di.module.AppModule;
import net.mellenor.di.module.HttpModule;
import net.mellenor.util.SharedPreferenceUtil;

public class App extends Application {

    private static App instance;
    private static AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getAppComponent return null until onCreate reaches these lines.
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
        ShareSDK.initSDK(this);
        // Room messages of type RoomAttachment arrive as custom attachments.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // The chat login of the last session comes back with the app.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getImAccid()) && !TextUtils.isEmpty(SharedPreferenceUtil.getImToken())) {
            // Runs only when both the saved account and the saved token are non-empty; the login
            // result is not checked here.
            NIMClient.getService(AuthService.class).login(
                    new LoginInfo(SharedPreferenceUtil.getImAccid(), SharedPreferenceUtil.getImToken()));
        }
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
