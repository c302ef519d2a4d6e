/*
 * Resolves the six view fields of a product card holder from its row view, and nulls them again on
 * unbind. The holder stays in target between the two calls and is cleared last, so unbind works
 * only once.
 */
package net.mellenor.ui.main.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class ProductAdapter$ProductViewHolder_ViewBinding<T extends ProductAdapter.ProductViewHolder> implements Unbinder {
  protected T target;

  public ProductAdapter$ProductViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required; a missing id or a mismatched widget type throws, and the message
    // carries the quoted field description.
    target.ivProductPic = finder.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'ivProductPic'", ImageView.class);
    target.tvProductName = finder.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductNum = finder.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The rl layout is stored in the field relativeLayout, so the field name differs from the id.
    target.relativeLayout = finder.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout'", RelativeLayout.class);
    target.tvProductState = finder.findRequiredViewAsType(source, R.id.tv_product_state, "field 'tvProductState'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, after the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProductPic = null;
    target.tvProductName = null;
    target.tvProductNum = null;
    target.tvState = null;
    target.relativeLayout = null;
    target.tvProductState = null;

    this.target = null;
  }
}
