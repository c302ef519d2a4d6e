/*
 * Binds the views of a ProductDetailActivity and routes back-icon clicks to its onViewClicked. The
 * constructor looks up each required view and installs the listener, and unbind reverses both, so
 * unbind must run once, after binding.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon view so unbind can detach its click listener after the target field is
   * nulled.
   */
  private View view2131820740;

  public ProductDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    view2131820740 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivProductPic = finder.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'ivProductPic'", ImageView.class);
    target.tvProductName = finder.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductDis = finder.findRequiredViewAsType(source, R.id.tv_product_dis, "field 'tvProductDis'", TextView.class);
    target.iconTag = finder.findRequiredViewAsType(source, R.id.icon_tag, "field 'iconTag'", TextView.class);
    target.rvProduct = finder.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.ivPicDetail = finder.findRequiredViewAsType(source, R.id.iv_pic_detail, "field 'ivPicDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.ivProductPic = null;
    target.tvProductName = null;
    target.tvProductDis = null;
    target.iconTag = null;
    target.rvProduct = null;
    target.ivPicDetail = null;

    // Removing the listener drops the anonymous class's reference to the target, which it captured
    // as a final parameter.
    view2131820740.setOnClickListener(null);
    view2131820740 = null;

    this.target = null;
  }
}
