/*
 * Butter Knife entry point for VideoAdapter rows: bind returns a new ViewBinding that fills the
 * holder's three views and later clears them.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoAdapter$ViewHolder_ViewBinder implements ViewBinder<VideoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoAdapter.ViewHolder target, Object source) {
    return new VideoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
