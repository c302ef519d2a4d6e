/*
 * Looks up the four views of an ExrtaAdapter row by id in the constructor and stores them in the
 * holder; a missing or wrongly typed view fails with the quoted field name. Unbind nulls those
 * fields and the target, so calling it twice throws IllegalStateException.
 */
package net.mellenor.ui.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class ExrtaAdapter$ViewHolder_ViewBinding<T extends ExrtaAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ExrtaAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvWabi = finder.findRequiredViewAsType(source, R.id.tv_wabi, "field 'tvWabi'", TextView.class);
    target.tvExtra = finder.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWabi = null;
    target.tvExtra = null;
    target.tvPrice = null;
    target.ll = null;

    this.target = null;
  }
}
