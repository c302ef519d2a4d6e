/*
 * Binds GameRecordVideoActivity's views and click handlers by returning a new
 * GameRecordVideoActivity_ViewBinding built from the Finder and source.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameRecordVideoActivity_ViewBinder implements ViewBinder<GameRecordVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, GameRecordVideoActivity target, Object source) {
    return new GameRecordVideoActivity_ViewBinding<>(target, finder, source);
  }
}
