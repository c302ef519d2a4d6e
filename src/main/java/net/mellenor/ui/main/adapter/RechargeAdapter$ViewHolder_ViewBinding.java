/*
 * Looks up the five TextViews of a RechargeAdapter row in the source, stores them on the holder,
 * and clears them again on unbind. Every lookup is required, so a row layout missing any of these
 * ids fails when the holder is built, before any field is used.
 */
package net.mellenor.ui.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class RechargeAdapter$ViewHolder_ViewBinding<T extends RechargeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RechargeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvExtra = finder.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
    target.tvTag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrice = null;
    target.tvUnit = null;
    target.tv1 = null;
    target.tvExtra = null;
    target.tvTag = null;

    this.target = null;
  }
}
