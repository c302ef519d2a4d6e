/*
 * Fills a product row holder's image, name and count views from the row's layout by id, failing
 * with the quoted field name if one is missing, and nulls them on unbind; a second unbind throws
 * because target is already cleared.
 */
package net.mellenor.ui.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class ConfrimOrderAdapter$MiddleViewHolder_ViewBinding<T extends ConfrimOrderAdapter.MiddleViewHolder> implements Unbinder {
  protected T target;

  public ConfrimOrderAdapter$MiddleViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvName = null;
    target.tvCount = null;

    this.target = null;
  }
}
