/*
 * Supplies ButterKnife's binding for VideoListActivity by creating a VideoListActivity_ViewBinding
 * for the given Finder, target and source.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoListActivity_ViewBinder implements ViewBinder<VideoListActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoListActivity target, Object source) {
    return new VideoListActivity_ViewBinding<>(target, finder, source);
  }
}
