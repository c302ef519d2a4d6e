/*
 * Fills the three view fields of an award-row holder when constructed and empties them on unbind.
 * The holder is kept in target so that unbind can reach it.
 */
package net.mellenor.ui.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class OrderDetailAdapter$ContentViewHolder_ViewBinding<T extends OrderDetailAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  public OrderDetailAdapter$ContentViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids, or with a different widget
    // type, fails here rather than leaving a null field.
    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvName = null;
    target.tvCount = null;

    this.target = null;
  }
}
