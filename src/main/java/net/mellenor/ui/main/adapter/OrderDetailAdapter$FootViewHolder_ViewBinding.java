/*
 * Wires the ten view fields of an order footer holder from the inflated row, and clears the same
 * ten on unbind. The constructor stores the holder first and then resolves each field by id.
 * Unbind can run only once; after it, target is null and the holder no longer holds the views.
 */
package net.mellenor.ui.main.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class OrderDetailAdapter$FootViewHolder_ViewBinding<T extends OrderDetailAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  public OrderDetailAdapter$FootViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in field order. A missing id or a wrong widget type stops construction with an
    // exception that carries the quoted field description.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvFeeTag = finder.findRequiredViewAsType(source, R.id.tv_fee_tag, "field 'tvFeeTag'", TextView.class);
    target.tvOrderShip = finder.findRequiredViewAsType(source, R.id.tv_order_ship, "field 'tvOrderShip'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvFeeProblem = finder.findRequiredViewAsType(source, R.id.tv_fee_problem, "field 'tvFeeProblem'", TextView.class);
    target.tvRemarkTitle = finder.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tvRemarkTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since the first call nulls target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvName = null;
    target.address = null;
    target.rl = null;
    target.tvFeeTag = null;
    target.tvOrderShip = null;
    target.tvRemark = null;
    target.ll = null;
    target.tvFeeProblem = null;
    target.tvRemarkTitle = null;

    // Dropping the holder reference here is what makes a later unbind call fail at the guard
    // above.
    this.target = null;
  }
}
