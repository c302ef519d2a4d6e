/*
 * Stand-in for Tencent QQ Connect's Tencent (QQ open SDK, not served by any registry): QQ login through
 * the QQ app. login() starts the QQ app (its launch intent) for a result, with request code
 * REQUEST_LOGIN (the code LoginActivity checks) and the extras "app_id" and "scope". The QQ app answers
 * with an Intent whose "response" extra is the JSON of the login ({"ret": 0, "openid": ...});
 * handleResultData hands it to the listener, onActivityResultData a cancelled login.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_LOGIN = 10100;
    private static final String EXTRA_RESPONSE = "response";
    private static final int ERROR_NO_CLIENT = -1;
    private static final int ERROR_NO_RESPONSE = -6;
    private static final int ERROR_BAD_RESPONSE = -4;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Returns 0 when the QQ app's login was started; otherwise -1, after listener.onError.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        if (intent == null) {
            listener.onError(new UiError(ERROR_NO_CLIENT, "QQ is not installed", QQ_PACKAGE));
            return -1;
        }
        intent.putExtra("app_id", appId);
        intent.putExtra("scope", scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(ERROR_NO_CLIENT, "QQ login could not be started", e.getMessage()));
            return -1;
        }
        return 0;
    }

    /**
     * Takes the result of the QQ app's login: onCancel when the QQ app did not answer RESULT_OK; an OK
     * answer carries the response, which the caller hands to handleResultData. Returns false, doing
     * nothing, for another request code.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
        }
        return true;
    }

    /**
     * onComplete with the response JSON when its "ret" is 0; onError otherwise, or when the Intent
     * carries no readable response.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
        if (response == null) {
            listener.onError(new UiError(ERROR_NO_RESPONSE, "no response from QQ", null));
            return false;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            listener.onError(new UiError(ERROR_BAD_RESPONSE, "unreadable response from QQ", response));
            return false;
        }
        int ret = json.optInt("ret", ERROR_BAD_RESPONSE);
        if (ret != 0) {
            listener.onError(new UiError(ret, json.optString("msg"), response));
            return false;
        }
        listener.onComplete(json);
        return true;
    }
}
