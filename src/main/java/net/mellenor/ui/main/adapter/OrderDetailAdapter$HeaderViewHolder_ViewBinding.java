/*
 * Resolves the six view fields of an order header holder from its row view, and sets them back to
 * null on unbind. The binding keeps the holder in target between the two calls, and clears it last
 * so that a second unbind can be detected.
 */
package net.mellenor.ui.main.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class OrderDetailAdapter$HeaderViewHolder_ViewBinding<T extends OrderDetailAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public OrderDetailAdapter$HeaderViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvOrderid = finder.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    // tvOrder is tied to tv_order_id, which is a separate id from tv_orderid, the one used for
    // tvOrderid on the line above.
    target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrder'", TextView.class);
    target.tvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.fl = finder.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.tvTrack = finder.findRequiredViewAsType(source, R.id.tv_track, "field 'tvTrack'", TextView.class);
    target.tvCopy = finder.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so this throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderid = null;
    target.tvOrder = null;
    target.tvOrderState = null;
    target.fl = null;
    target.tvTrack = null;
    target.tvCopy = null;

    this.target = null;
  }
}
