/*
 * Shows three message tabs in a view pager under a tab strip, opening on the tab index passed as
 * message_type. The pager adapter creates the fragment for each page position. The strip is
 * attached only after the adapter and the start page are set, so it reflects both. The back icon
 * finishes the activity.
 */
package net.mellenor.ui.main.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.mellenor.R;
import net.mellenor.base.SimpleActivity;
import net.mellenor.ui.main.fragment.CenterMessageFragment;
import net.mellenor.ui.main.fragment.CenterMessageSecondFragment;
import net.mellenor.ui.main.fragment.CenterMessageThirdFragment;
import net.mellenor.util.DisplayUtil;
import net.mellenor.widget.PagerSlidingTabStrip;

public class CenterMessageActivity extends SimpleActivity {

  @BindView(R.id.tabLayout) PagerSlidingTabStrip tabLayout;
  @BindView(R.id.icon_back) TextView iconBack;
  @BindView(R.id.viewPager) ViewPager viewPager;
  /**
   * The starting tab index, read from the intent. It is 0 when the extra is absent.
   */
  int type;
  @Override
  protected int getLayout() {
    return R.layout.activity_center_message;
  }

  @Override
  protected void initEventAndData() {
    type = getIntent().getIntExtra("message_type", 0);
    iconBack.setTypeface(typeface);
    viewPager.setOffscreenPageLimit(0);
    // Positions 0 and 1 get the first and second fragment classes, and any other position gets the
    // third. The page count comes from titles, so adding a tab means changing both the titles and
    // this branch.
    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      private String[] titles = {"发货", "申诉", "奖励"};

      @Override
      public Fragment getItem(int position) {
        Log.e("type","getItem: ");
        return position == 0
            ? new CenterMessageFragment()
            : (position == 1 ? new CenterMessageSecondFragment() : new CenterMessageThirdFragment());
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
    // This is set before setViewPager so the strip starts on the requested tab. For example,
    // message_type 2 opens the third tab.
    viewPager.setCurrentItem(type);
    tabLayout.setViewPager(viewPager);
    tabLayout.setIndicatorinFollowerTv(true);
    tabLayout.setShouldExpand(true);
    tabLayout.setTextSize(DisplayUtil.dip2px(mContext, 14));//设置tab栏字体大小
    tabLayout.setSelectedTextColorResource(R.color.blueGreyOne); //设置选中时状态的颜色
    tabLayout.setIndicatorColorResource(R.color.blueGreyOne); //设置指示器的颜色
    tabLayout.setTextColor(R.color.blueyGreyTwo);


  }

  /**
   * Only the back icon is bound, so the switch has a single case.
   */
  @OnClick(R.id.icon_back) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.icon_back:
        finish();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

  }
}
