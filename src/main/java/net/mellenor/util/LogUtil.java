/*
 * Writes error-level log lines under one shared tag.
 */
package net.mellenor.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "mellenor";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
