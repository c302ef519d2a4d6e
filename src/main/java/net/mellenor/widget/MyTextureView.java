/*
 * Extends the player's video texture view only to force a square size. Every constructor passes
 * straight through, and onMeasure sets the measured height equal to the width.
 */
package net.mellenor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class MyTextureView extends PLVideoTextureView {
    public MyTextureView(Context context) {
        super(context);
    }

    public MyTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyTextureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public MyTextureView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first, then setMeasuredDimension overrides its result. The width
        // is the spec size whatever the spec mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // square view: height follows width
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;

        setMeasuredDimension(width, height);
    }
}
