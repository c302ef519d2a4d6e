/*
 * Fills a ViewHolder's four view fields by looking up their ids in the source view, and sets them
 * back to null on unbind. Each lookup is required and typed, so a missing id or a view of the
 * wrong type fails when the binding is created.
 */
package net.mellenor.ui.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import net.mellenor.R;

public class VideoDetailAdapter$ViewHolder_ViewBinding<T extends VideoDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public VideoDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVedio = finder.findRequiredViewAsType(source, R.id.iv_vedio, "field 'ivVedio'", CircleImageView.class);
    target.iconPlay = finder.findRequiredViewAsType(source, R.id.icon_play, "field 'iconPlay'", TextView.class);
    target.tvVedioName = finder.findRequiredViewAsType(source, R.id.tv_vedio_name, "field 'tvVedioName'", TextView.class);
    target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding, because it sets target to null at the end and a second
    // call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVedio = null;
    target.iconPlay = null;
    target.tvVedioName = null;
    target.tvTimes = null;

    this.target = null;
  }
}
