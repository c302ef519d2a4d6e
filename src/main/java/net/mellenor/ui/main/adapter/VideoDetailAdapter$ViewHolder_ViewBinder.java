/*
 * Creates the binding that fills a VideoDetailAdapter.ViewHolder's views from the given source and
 * returns it as the Unbinder that later clears them.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<VideoDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailAdapter.ViewHolder target, Object source) {
    return new VideoDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
