/*
 * Stand-in for GrowingIO's VdsAgent (analytics SDK, not served by any registry). The calls are what
 * GrowingIO's bytecode instrumentation left in the app: each one does the action it wraps (show the toast,
 * show the dialog, start the activity, set the client, read the text). The analytics hooks record nothing:
 * the analytics service is not rebuilt.
 */
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void startActivity(Object context, Intent intent) {
        ((Context) context).startActivity(intent);
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public static CharSequence trackEditTextSilent(TextView textView) {
        return textView.getText();
    }
}
