/*
 * Supplies ButterKnife's binding for VideoPlayActivity by creating a VideoPlayActivity_ViewBinding
 * from the given Finder, target and source.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPlayActivity_ViewBinder implements ViewBinder<VideoPlayActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoPlayActivity target, Object source) {
    return new VideoPlayActivity_ViewBinding<>(target, finder, source);
  }
}
