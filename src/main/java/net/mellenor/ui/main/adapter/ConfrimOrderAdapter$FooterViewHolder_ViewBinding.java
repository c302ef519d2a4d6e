/*
 * Looks up the footer row's eleven views by resource id when constructed and writes them into the
 * holder's fields, then clears them again on unbind. The finder fails with an error naming the
 * field (the quoted text) when a required view is absent or of another type, so the footer layout
 * must contain every id used here. The binding keeps a reference to the holder until unbind.
 */
package net.mellenor.ui.main.adapter;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class ConfrimOrderAdapter$FooterViewHolder_ViewBinding<T extends ConfrimOrderAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public ConfrimOrderAdapter$FooterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvOrderShip = finder.findRequiredViewAsType(source, R.id.tv_order_ship, "field 'tvOrderShip'", TextView.class);
    target.buttonConfrim = finder.findRequiredViewAsType(source, R.id.button_confrim, "field 'buttonConfrim'", TextView.class);
    target.tvFeeTag = finder.findRequiredViewAsType(source, R.id.tv_fee_tag, "field 'tvFeeTag'", TextView.class);
    target.tvFeeProblem = finder.findRequiredViewAsType(source, R.id.tv_fee_problem, "field 'tvFeeProblem'", TextView.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvAddress = null;
    target.rl = null;
    target.tvOrderShip = null;
    target.buttonConfrim = null;
    target.tvFeeTag = null;
    target.tvFeeProblem = null;
    target.etRemark = null;
    target.ll = null;

    // Dropping the reference ends this binding's hold on the holder and arms the check above.
    this.target = null;
  }
}
