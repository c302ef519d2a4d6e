/*
 * Stand-in for the old WeChat SDK's IWXAPI implementation (libammsdk, not served by any registry): finds
 * the WeChat app (package com.tencent.mm) and hands it requests as an Intent to its entry activity
 * (com.tencent.mm.plugin.base.stub.WXEntryActivity), the request in the extras (BaseReq.toBundle) plus
 * "appId".
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

final class WXApiImpl implements IWXAPI {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_ENTRY = "com.tencent.mm.plugin.base.stub.WXEntryActivity";

    private final Context context;
    private final String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the WeChat app could be handed the request. */
    @Override
    public boolean sendReq(BaseReq req) {
        if (!isWXAppInstalled()) {
            return false;
        }
        Bundle extras = new Bundle();
        req.toBundle(extras);
        extras.putString("appId", appId);
        Intent intent = new Intent();
        intent.setClassName(WECHAT_PACKAGE, WECHAT_ENTRY);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
