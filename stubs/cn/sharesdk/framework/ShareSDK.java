/*
 * Stand-in for Mob's ShareSDK (ShareSDK, not served by any registry): gives the share platforms by name.
 * Sharing hands the content to the platform's client app (see Platform). initSDK(Context) must run once
 * (from the Application) before getPlatform: the platforms use that context to find and start the
 * client apps.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

public class ShareSDK {

    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    /** QQ.NAME, QZone.NAME or SinaWeibo.NAME; null for any other name. */
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ(context);
        } else if (QZone.NAME.equals(name)) {
            return new QZone(context);
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(context);
        }
        return null;
    }
}
