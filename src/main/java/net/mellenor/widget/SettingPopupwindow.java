/*
 * Builds a full-width settings popup with music and barrage switches. The constructor inflates the
 * layout and styles the icon, then sets window size, focus, animation and a white background. Only
 * after loading both switch states from preferences does it attach itself as their listener. Each
 * toggle is saved to preferences; music also starts or stops MusicService, and barrage is reported
 * to an optional OnDanmuChangeListener.
 */
package net.mellenor.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.mellenor.R;
import net.mellenor.service.MusicService;
import net.mellenor.util.SharedPreferenceUtil;

public class SettingPopupwindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    private View view;
    private Context mContext;
    Switch musicSwitch;
    Switch barrageSwitch;
    TextView textView;
    private OnDanmuChangeListener onDanmuChangeListener;


    public SettingPopupwindow(Context mContext, Typeface typeface) {
        super(mContext);

        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the width and height set on the window below decide its
        // size.
        view = inflater.inflate(R.layout.popupwindow_setting, null);

        musicSwitch = view.findViewById(R.id.music);
        barrageSwitch = view.findViewById(R.id.barrage);
        textView = view.findViewById(R.id.icon_setting);
        textView.setTypeface(typeface);


        // 设置弹出窗口的内容视图
        this.setContentView(view);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 设置弹出窗口动画
        this.setAnimationStyle(R.style.popupwindow_animation);

        // 实例化一个ColorDrawable颜色为白色
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);

        // 触屏位置在选择框上方时关闭弹出框
        view.setOnTouchListener(new View.OnTouchListener() {

            // Dismisses when a finger lifts above the top of the main panel, in the content view's
            // coordinates. For example, with the main top at 200, a release at y=150 dismisses and
            // one at y=250 keeps the popup open.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.main).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so the down gesture is claimed and the later
                // ACTION_UP still reaches this listener.
                return true;
            }

        });
        // States are restored before the listener is attached, so restoring them neither rewrites
        // preferences nor starts or stops the service.
        musicSwitch.setChecked(SharedPreferenceUtil.isMusic());
        barrageSwitch.setChecked(SharedPreferenceUtil.isDanmu());

        musicSwitch.setOnCheckedChangeListener(this);
        barrageSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reports the change to VdsAgent first, then acts on the switch id; other ids are ignored.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        switch (buttonView.getId()) {
            case R.id.music:
                SharedPreferenceUtil.setIsMusic(isChecked);
                // The new music state is already saved at this point; the service is started or
                // stopped through an explicit MusicService intent.
                if (isChecked){
                    Intent intent = new Intent(mContext, MusicService.class);
                    mContext.startService(intent);
                }else {
                    Intent intent = new Intent(mContext, MusicService.class);
                    mContext.stopService(intent);

                }
                break;
            case R.id.barrage:
                SharedPreferenceUtil.setIsDanmu(isChecked);
                // The listener is optional; when none is set, the barrage value is only saved.
                if (onDanmuChangeListener != null) {
                    onDanmuChangeListener.change(isChecked);
                }
                break;
        }
    }

    public interface OnDanmuChangeListener {
        void change(boolean flag);
    }

    public void setOnDanmuChangeListener(OnDanmuChangeListener onDanmuChangeListener) {
        this.onDanmuChangeListener = onDanmuChangeListener;
    }
}
