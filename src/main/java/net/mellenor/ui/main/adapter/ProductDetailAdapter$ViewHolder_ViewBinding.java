/*
 * Fills and clears the view fields of a ProductDetailAdapter row holder. The constructor looks up
 * the title and content TextViews in the source and stores them on the target, and unbind nulls
 * them and drops the target.
 */
package net.mellenor.ui.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class ProductDetailAdapter$ViewHolder_ViewBinding<T extends ProductDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProductDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitile = finder.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitile = null;
    target.tvContent = null;

    this.target = null;
  }
}
