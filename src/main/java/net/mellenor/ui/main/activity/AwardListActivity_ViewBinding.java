package net.mellenor.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.PagerSlidingTabStrip;

public class AwardListActivity_ViewBinding<T extends AwardListActivity> implements Unbinder {
  protected T target;

  private View viewIconWechat;

  private View viewIconBack;

  public AwardListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.icon_wechat, "field 'iconWechat' and method 'onViewClicked'");
    target.iconWechat = finder.castView(view, R.id.icon_wechat, "field 'iconWechat'", TextView.class);
    viewIconWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.iconWechat = null;
    target.iconBack = null;

    viewIconWechat.setOnClickListener(null);
    viewIconWechat = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;

    this.target = null;
  }
}
