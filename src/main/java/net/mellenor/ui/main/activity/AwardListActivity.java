/*
 * Hosts two tabbed pages, prize records and order records, in a ViewPager with a
 * PagerSlidingTabStrip above it, plus a back icon and an icon that opens a dialog.
 * initEventAndData first applies the icon typeface, then installs the pager adapter, and only
 * after that attaches and styles the tab strip.
 */
package net.mellenor.ui.main.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.mellenor.R;
import net.mellenor.base.SimpleActivity;
import net.mellenor.ui.main.fragment.AwardListFragment;
import net.mellenor.ui.main.fragment.OrderFragment;
import net.mellenor.util.DisplayUtil;
import net.mellenor.widget.PagerSlidingTabStrip;
import net.mellenor.widget.WechatDialog;

public class AwardListActivity extends SimpleActivity {
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.icon_wechat)
    TextView iconWechat;
    @BindView(R.id.icon_back)
    TextView iconBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_award_list;
    }

    @Override
    protected void initEventAndData() {
        iconWechat.setTypeface(typeface);
        iconBack.setTypeface(typeface);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Tab titles. Their count is what getCount returns, so a new page needs both a title
            // here and a case in getItem.
            private String[] titles = {"奖品记录", "订单记录"};

            @Override
            public Fragment getItem(int position) {
                // Position 1 gives the order list. Any other position, which with two titles means
                // 0, gives the prize list.
                if (position == 1) {
                    return new OrderFragment();
                }
                return new AwardListFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // Runs after setAdapter, so the adapter and its titles are already in place when the strip
        // is attached.
        tabLayout.setViewPager(viewPager);
        tabLayout.setIndicatorinFollowerTv(true);
        tabLayout.setShouldExpand(true);
        // The strip takes a pixel size, so 13dp is converted to pixels first.
        tabLayout.setTextSize(DisplayUtil.dip2px(mContext, 13));
        tabLayout.setSelectedTextColorResource(R.color.blueGreyOne);
        tabLayout.setIndicatorColorResource(R.color.blueGreyOne);
        tabLayout.setTextColor(R.color.blueyGreyTwo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.icon_back, R.id.icon_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_wechat:
                WechatDialog wechatDialog = new WechatDialog(mContext, R.style.dialogstyle);
                wechatDialog.show();
                // Lets a tap outside the dialog dismiss it.
                wechatDialog.setCanceledOnTouchOutside(true);
                break;
        }
    }
}
