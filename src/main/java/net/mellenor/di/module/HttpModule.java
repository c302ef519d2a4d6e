package net.mellenor.di.module;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import dagger.Module;
import dagger.Provides;

import net.mellenor.di.qualifier.BusinessUrl;
import net.mellenor.di.qualifier.MyUrl;
import net.mellenor.di.qualifier.QiniuUrl;
import net.mellenor.model.http.api.BusinessApis;
import net.mellenor.model.http.api.MyApis;
import net.mellenor.model.http.api.QiniuApis;
import net.mellenor.util.SharedPreferenceUtil;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    /**
     * The one setting that points the app at other servers: a base address such as
     * http://127.0.0.1:8080/ given as this Java system property replaces the HOST of all three APIs.
     * Without it each API keeps its own HOST.
     */
    public static final String SERVER_PROPERTY = "mellenor.server";

    public static String baseUrl(String host) {
        String server = System.getProperty(SERVER_PROPERTY);
        return TextUtils.isEmpty(server) ? host : server;
    }

    /** The MQTT broker of the games keeps its port and takes its host from the same setting. */
    public static String broker(String broker) {
        String server = System.getProperty(SERVER_PROPERTY);
        return TextUtils.isEmpty(server) ? broker : broker.replaceFirst("//[^:/]+", "//" + Uri.parse(server).getHost());
    }

    /**
     * Every request of a logged-in user carries "USERTOKEN_&&_id_&&_token" as Authorization, the form
     * the web pages get too; a call that sets the header itself keeps its own value.
     */
    @Singleton
    @Provides
    OkHttpClient provideClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String token = SharedPreferenceUtil.getUserToken();
                        if (request.header("Authorization") == null && !TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization",
                                    "USERTOKEN_&&_" + SharedPreferenceUtil.getUserId() + "_&&_" + token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    @Singleton
    @Provides
    @BusinessUrl
    Retrofit provideBusinessRetrofit(OkHttpClient client) {
        return createRetrofit(client, baseUrl(BusinessApis.HOST));
    }

    @Singleton
    @Provides
    @QiniuUrl
    Retrofit provideQiniuRetrofit(OkHttpClient client) {
        return createRetrofit(client, baseUrl(QiniuApis.HOST));
    }

    @Singleton
    @Provides
    @MyUrl
    Retrofit provideMyRetrofit(OkHttpClient client) {
        return createRetrofit(client, baseUrl(MyApis.HOST));
    }

    @Singleton
    @Provides
    BusinessApis provideBusinessService(@BusinessUrl Retrofit retrofit) {
        return retrofit.create(BusinessApis.class);
    }

    @Singleton
    @Provides
    QiniuApis provideQiniuService(@QiniuUrl Retrofit retrofit) {
        return retrofit.create(QiniuApis.class);
    }

    @Singleton
    @Provides
    MyApis provideMyService(@MyUrl Retrofit retrofit) {
        return retrofit.create(MyApis.class);
    }

    /**
     * Qiniu's uploader for avatars. With the server setting, uploads go to that server's host over
     * plain http, and Qiniu's upload statistics, sent to its own log server, are not sent.
     */
    @Singleton
    @Provides
    UploadManager provideUploadManager() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return new UploadManager();
        }
        Config.isUpload = false;
        return new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{Uri.parse(server).getEncodedAuthority()}))
                .useHttps(false)
                .build());
    }

    private Retrofit createRetrofit(OkHttpClient client, String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
