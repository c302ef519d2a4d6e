/*
 * Stand-in for the old WeChat SDK's WXAPIFactory (libammsdk, not served by any registry): makes the
 * app's IWXAPI.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiImpl(context, appId);
    }

    /**
     * checkSignature would make the SDK verify the WeChat app's signing certificate; the stand-in
     * trusts the installed package.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(context, appId);
    }
}
