/*
 * Finds a VideoAdapter row's round image and its name and play-icon TextViews in the source and
 * sets them on the holder. unbind clears them and the target. Each lookup is required and checked
 * against its view type.
 */
package net.mellenor.ui.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import net.mellenor.R;

public class VideoAdapter$ViewHolder_ViewBinding<T extends VideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public VideoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVedio = finder.findRequiredViewAsType(source, R.id.iv_vedio, "field 'ivVedio'", CircleImageView.class);
    target.tvVedioName = finder.findRequiredViewAsType(source, R.id.tv_vedio_name, "field 'tvVedioName'", TextView.class);
    target.iconPlay = finder.findRequiredViewAsType(source, R.id.icon_play, "field 'iconPlay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind can run once; the next call throws because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVedio = null;
    target.tvVedioName = null;
    target.iconPlay = null;

    this.target = null;
  }
}
