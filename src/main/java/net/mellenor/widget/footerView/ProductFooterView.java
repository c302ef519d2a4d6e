/*
 * Footer that shows a loading indicator while more items load and hides it in every other state.
 * All constructors chain to the three-argument one, which inflates the layout and keeps the
 * indicator for the callbacks to toggle.
 */
package net.mellenor.widget.footerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import net.mellenor.R;

public class ProductFooterView extends BaseFooterView {
    private View loadingView;

    public ProductFooterView(Context context) {
        this(context, null);
    }

    public ProductFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating with this view as root attaches the layout, so the returned view is this view
        // and the lookup searches the attached layout.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_product_view, this);
        loadingView = convertView.findViewById(R.id.view);
    }


    @Override
    public void onLoadingMore() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showText() {
        loadingView.setVisibility(GONE);
    }

    @Override
    public void onNoMore(CharSequence errorMsg) {
        showText();
    }

    @Override
    public void onError(CharSequence errorMsg) {
        showText();
    }

    @Override
    public void onNetChange(boolean isNetUsable) {
        // The network flag is ignored, so any network change hides the indicator.
        showText();
    }

}
