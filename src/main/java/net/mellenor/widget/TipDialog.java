package net.mellenor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.mellenor.R;
import net.mellenor.util.DisplayUtil;

/**
 * A tip card: a picture, a title, a text and two buttons. The left button reports
 * doCancelThings and the right one doSureThings; neither closes the dialog by itself, the
 * listener decides.
 */
public class TipDialog extends Dialog {

    private ImageView ivTag;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    private OnChildClickListener onChildClickListener;

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_tip);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(DisplayUtil.dip2px(context, 12));
        findViewById(R.id.ll_card).setBackground(card);
        ivTag = (ImageView) findViewById(R.id.iv_tag);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.doCancelThings();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.doSureThings();
                }
            }
        });
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setContentText(String content) {
        tvContent.setText(content);
    }

    /**
     * A Gravity value for the text, e.g. Gravity.CENTER_HORIZONTAL.
     */
    public void setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
    }

    /**
     * A drawable resource id for the picture above the title.
     */
    public void setImageId(int drawableId) {
        ivTag.setImageResource(drawableId);
        ivTag.setVisibility(View.VISIBLE);
    }

    public void setLeftText(String text) {
        tvCancel.setText(text);
    }

    public void setRightText(String text) {
        tvSure.setText(text);
    }

    /**
     * A View visibility for the right (sure) button; View.GONE leaves the left button alone.
     */
    public void setIsSureShow(int visibility) {
        tvSure.setVisibility(visibility);
    }

    /**
     * A colour resource id for the left button, which is the only one once the sure button is
     * hidden.
     */
    public void setBackgroundColor(int colorId) {
        GradientDrawable button = new GradientDrawable();
        button.setColor(getContext().getResources().getColor(colorId));
        button.setCornerRadius(DisplayUtil.dip2px(getContext(), 100));
        tvCancel.setBackground(button);
    }

    public interface OnChildClickListener {
        void doSureThings();

        void doCancelThings();
    }
}
