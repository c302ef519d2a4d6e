package net.mellenor.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Soft keyboard helpers used from the activities' dispatchTouchEvent: a touch down outside the
 * focused EditText hides the keyboard.
 */
public class InputUtil {

    /**
     * Hides the soft keyboard shown for v's window. Returns true only when the keyboard was
     * actually hidden, so the caller can consume the touch in that case alone.
     */
    public static boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * True when the focused view v is an EditText and the touch lies outside it.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            return !isTouchInView(v, event);
        }
        return false;
    }

    /**
     * Like isShouldHideInput, but a touch on recyclerView (the quick text list shown with the
     * input) does not count as outside either.
     */
    public static boolean isShouldHideInput2(View v, RecyclerView recyclerView, MotionEvent event) {
        if (v instanceof EditText) {
            return !isTouchInView(v, event) && !isTouchInView(recyclerView, event);
        }
        return false;
    }

    /**
     * Like isShouldHideInput, but a touch on textView (the confirm button next to the input) does
     * not count as outside either, so that tap reaches the button.
     */
    public static boolean isShouldHideInput3(View v, TextView textView, MotionEvent event) {
        if (v instanceof EditText) {
            return !isTouchInView(v, event) && !isTouchInView(textView, event);
        }
        return false;
    }

    /**
     * Compares the event's window coordinates with the view's bounds in its window.
     */
    private static boolean isTouchInView(View view, MotionEvent event) {
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom;
    }
}
