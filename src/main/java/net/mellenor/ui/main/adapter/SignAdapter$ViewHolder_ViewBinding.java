/*
 * Finds the date, count, choose and free-chance TextViews and the tag ImageView of a SignAdapter
 * row and stores them on the holder. unbind nulls all five and drops the target. Each lookup is
 * required, so a layout missing one of these ids fails when the holder is created.
 */
package net.mellenor.ui.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class SignAdapter$ViewHolder_ViewBinding<T extends SignAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SignAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivTag = finder.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvChoose = finder.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.tvFreeChance = finder.findRequiredViewAsType(source, R.id.tv_free_chance, "field 'tvFreeChance'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.ivTag = null;
    target.tvCount = null;
    target.tvChoose = null;
    target.tvFreeChance = null;

    this.target = null;
  }
}
