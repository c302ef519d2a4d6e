package net.mellenor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.mellenor.R;

/**
 * A row of tabs for a ViewPager, one per page title, with an indicator line under the selected
 * tab that follows the pager while it is dragged. Tapping a tab shows its page. When the tabs are
 * wider than the strip, it scrolls to keep the selected one in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private int tabCount;

    /**
     * Page the pager is scrolled from, and how far (0 to 1) towards the next one.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private Paint indicatorPaint;
    private int indicatorHeight;
    private int tabPadding;
    private int scrollOffset;
    private int textSize;
    private int textColor;
    private int selectedTextColor;
    private boolean shouldExpand;
    private boolean indicatorinFollowerTv;
    private int lastScrollX;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorHeight = dp(2);
        tabPadding = dp(12);
        scrollOffset = dp(52);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        textColor = getResources().getColor(R.color.blueyGreyTwo);
        selectedTextColor = getResources().getColor(R.color.blueGreyOne);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(getResources().getColor(R.color.mainPurple));
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set already, and follows the
     * pager from then on.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Expanded tabs share the strip's width equally; otherwise each is as wide as its text.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            // Leaves part of the previous tab visible.
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Left edge of the indicator under tab: the tab's edge, or its text's with
     * indicatorinFollowerTv.
     */
    private float indicatorLeft(TextView tab) {
        if (!indicatorinFollowerTv) {
            return tab.getLeft();
        }
        return (tab.getLeft() + tab.getRight()) / 2f - textWidth(tab) / 2f;
    }

    private float indicatorRight(TextView tab) {
        if (!indicatorinFollowerTv) {
            return tab.getRight();
        }
        return (tab.getLeft() + tab.getRight()) / 2f + textWidth(tab) / 2f;
    }

    private float textWidth(TextView tab) {
        return Math.min(tab.getPaint().measureText(tab.getText().toString()), tab.getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        TextView currentTab = (TextView) tabsContainer.getChildAt(currentPosition);
        float left = indicatorLeft(currentTab);
        float right = indicatorRight(currentTab);
        // While the pager is dragged, the line slides between the two tabs.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            TextView nextTab = (TextView) tabsContainer.getChildAt(currentPosition + 1);
            left = left + currentPositionOffset * (indicatorLeft(nextTab) - left);
            right = right + currentPositionOffset * (indicatorRight(nextTab) - right);
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (tabCount == 0) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }
    }

    /**
     * With true the indicator is as wide as the selected tab's text instead of the whole tab.
     */
    public void setIndicatorinFollowerTv(boolean indicatorinFollowerTv) {
        this.indicatorinFollowerTv = indicatorinFollowerTv;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    /**
     * Tab text size in pixels.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        this.selectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(getResources().getColor(resId));
        invalidate();
    }

    /**
     * Colour of the tabs that are not selected, given as a colour resource id (R.color.…), the
     * way both callers pass it.
     */
    public void setTextColor(int colorResId) {
        this.textColor = getResources().getColor(colorResId);
        updateTabStyles();
    }
}
