package net.mellenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

/** What a screen shows (texts of views by id, toasts), and taps on it. */
public class Views {

    public static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : shown(activity, id)) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    public static List<View> shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /** The shown views of this id under root, in layout order. */
    public static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(shown(group.getChildAt(i), id));
            }
        }
        return found;
    }

    /** Taps the view as a user does, then runs the frame after the tap, where ButterKnife takes taps again. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast: the app's own toast view (ToastUtil), or a plain one. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView own = toast == null || toast.getView() == null ? null
                : (TextView) toast.getView().findViewById(R.id.tv_message_toast);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
