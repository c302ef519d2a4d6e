/*
 * Stand-in for Mob's SinaWeibo platform (ShareSDK, not served by any registry): shares through the Weibo
 * app.
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context, NAME, "com.sina.weibo");
    }
}
