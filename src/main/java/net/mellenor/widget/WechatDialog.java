package net.mellenor.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Toast;

import net.mellenor.R;
import net.mellenor.util.DisplayUtil;

/**
 * Shows the customer-service WeChat id (the string wechat_service_id). "复制" puts the id on the
 * clipboard and closes the dialog; "关闭" just closes it.
 */
public class WechatDialog extends Dialog {

    /**
     * Uses the app's dialogstyle theme, like the callers that pass a theme.
     */
    public WechatDialog(Context context) {
        this(context, R.style.dialogstyle);
    }

    public WechatDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_wechat);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(DisplayUtil.dip2px(context, 12));
        findViewById(R.id.ll_card).setBackground(card);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String wechatId = getContext().getString(R.string.wechat_service_id);
                clipboard.setPrimaryClip(ClipData.newPlainText(wechatId, wechatId));
                Toast.makeText(getContext(), R.string.wechat_dialog_copied, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }
}
