package net.mellenor.util;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Both helpers need a view with a suitable parent in the hierarchy, or Snackbar.make throws.
 */
public class SnackbarUtil {

    /**
     * 展示长提示
     *
     * @param view view
     * @param msg  文案
     */
    public static void show(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * 展示短提示
     *
     * @param view view
     * @param msg  文案
     */
    public static void showShort(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

}
