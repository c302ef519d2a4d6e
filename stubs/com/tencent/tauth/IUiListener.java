/*
 * Stand-in for Tencent QQ Connect's IUiListener (QQ open SDK, not served by any registry): the outcome of
 * a QQ Connect call such as login.
 */
package com.tencent.tauth;

public interface IUiListener {

    /** For login, an org.json.JSONObject with "openid", "access_token" and "ret". */
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
