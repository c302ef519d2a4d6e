/*
 * Bottom popup offering two payment choices. It inflates its own layout, styles both options with
 * the given typeface, and forwards taps to an optional OnChildClickListener. Lifting a finger
 * above the main panel dismisses it. The window is full-width and wraps its height, is focusable,
 * uses a white background and has a custom animation.
 */
package net.mellenor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.mellenor.R;

/**
 * @describe 选择支付方式的popupwindow
 */

public class PayPopupwindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View view;


    TextView tvWepay;
    TextView tvAlipay;

    private OnChildClickListener onChildClickListener;


    public PayPopupwindow(Context mContext, Typeface typeface) {
        super(mContext);
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the popup's width and height setters below
        // size it.
        view = inflater.inflate(R.layout.popupwindow_pay, null);
        tvAlipay = (TextView) view.findViewById(R.id.tv_alipay);
        tvWepay = (TextView) view.findViewById(R.id.tv_wepay);
        tvWepay.setTypeface(typeface);
        tvAlipay.setTypeface(typeface);

        // 设置PopupWindow的View
        setContentView(view);
        // 设置PopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        setAnimationStyle(R.style.popupwindow_animation);
        // 实例化一个ColorDrawable颜色为白色
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // 设置PopupWindow弹出窗体的背景
        setBackgroundDrawable(dw);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The popup dismisses when the finger lifts above the top of the main panel in
                // root coordinates. With the panel top at 400, lifting at y=250 dismisses and
                // lifting at y=600 keeps it open.
                int height = v.findViewById(R.id.main).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch reaching the root is consumed, so only lifts in the area above the
                // panel have any effect.
                return true;
            }
        });

        tvWepay.setOnClickListener(this);
        tvAlipay.setOnClickListener(this);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is passed to the GrowingIO agent before it is dispatched.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_wepay:
                // With no listener set, taps are ignored and the popup stays open. Choosing an
                // option never dismisses it here.
                if (onChildClickListener != null) {
                    onChildClickListener.goWepay();
                }
                break;
            case R.id.tv_alipay:
                if (onChildClickListener != null) {
                    onChildClickListener.goAlipay();
                }
                break;
        }
    }


    /**
     * The listener is read when a tap happens, so it may be set or replaced after construction.
     */
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public interface OnChildClickListener {
        void goWepay();

        void goAlipay();
    }
}
