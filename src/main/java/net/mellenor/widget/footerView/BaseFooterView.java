package net.mellenor.widget.footerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the load-more footer rows that SwipeRecyclerView shows under its list. A subclass
 * draws its own content and reacts to the FooterViewListener calls.
 */
public abstract class BaseFooterView extends FrameLayout implements FooterViewListener {

    public BaseFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
