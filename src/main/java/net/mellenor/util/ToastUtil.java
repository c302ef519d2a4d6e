/*
 * Shows a custom toast at the top of the screen. The four-argument constructor inflates
 * toast_view, fills in the message and tints its background with a colour resource. addView, show
 * and cancel then act on that one Toast and return this for chaining.
 */
package net.mellenor.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import net.mellenor.R;

public class ToastUtil {
    private Toast toast;
    LayoutInflater inflate;
    private LinearLayout toastView;


    /**
     * Leaves toast null, so addView, show and cancel need the other constructor.
     */
    public ToastUtil() {
    }

    public ToastUtil(Context context, int duration, String message, int backGroundColor) {
        if (toast == null) {
            toast = new Toast(context);
        }
        // Pinned to the top across the full width, 15 dp below the edge, converted to pixels for
        // this device.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, DisplayUtil.dip2px(context, 15));
        inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.toast_view, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message_toast);
        tvMessage.setText(message);

        // setBackgroundTintList exists from API 21 onward; older devices keep the layout's own
        // background.
        if (Build.VERSION.SDK_INT >= 21) {
            tvMessage.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(backGroundColor)));
        }

        toast.setView(view);
        toast.setDuration(duration);
    }

    public ToastUtil addView(View view, int postion) {
        // The cast assumes the root of toast_view is a LinearLayout; postion is the child index at
        // which the view is inserted.
        toastView = (LinearLayout) toast.getView();
        toastView.addView(view, postion);
        return this;
    }

    public ToastUtil show() {
        // 经GrowingIO统计代理显示
        if (toast instanceof Toast) {
            VdsAgent.showToast(toast);
        } else {
            toast.show();
        }
        return this;
    }

    public ToastUtil cancel() {
        toast.cancel();
        return this;
    }
}
