/*
 * Wires ProductFragment to its layout: the tab bar, banner and product list are looked up in
 * source and stored in the target. The WeChat icon and the add text also get debounced click
 * listeners that both call target.onViewClicked with the tapped view. unbind nulls the target's
 * fields, detaches the two listeners through viewIconWechat and viewTvAdd, and clears target, so
 * it can run only once.
 */
package net.mellenor.ui.main.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.SwipeRecyclerView;
import net.mellenor.widget.banner.Banner;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
  protected T target;

  private View viewIconWechat;

  private View viewTvAdd;

  /**
   * target is final so the anonymous listeners can capture it.
   */
  public ProductFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tablayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvProduct = finder.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", SwipeRecyclerView.class);
    // The view is fetched untyped first and then cast, because the plain View is also needed for
    // the listener and the kept reference.
    view = finder.findRequiredView(source, R.id.icon_wechat, "field 'iconWechat' and method 'onViewClicked'");
    target.iconWechat = finder.castView(view, R.id.icon_wechat, "field 'iconWechat'", TextView.class);
    viewIconWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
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
    // A second unbind throws here instead of failing later on the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.banner = null;
    target.rvProduct = null;
    target.iconWechat = null;
    target.tvAdd = null;

    viewIconWechat.setOnClickListener(null);
    viewIconWechat = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;

    this.target = null;
  }
}
