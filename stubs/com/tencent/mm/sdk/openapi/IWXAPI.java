/*
 * Stand-in for the old WeChat SDK's IWXAPI (libammsdk, not served by any registry): the app's handle on
 * the WeChat app. Implemented by WXApiImpl.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
