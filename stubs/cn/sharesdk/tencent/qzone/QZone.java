/*
 * Stand-in for Mob's QZone platform (ShareSDK, not served by any registry): shares to QZone through the
 * QQ app.
 */
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context, NAME, "com.tencent.mobileqq");
    }
}
