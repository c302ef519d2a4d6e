/*
 * Implements Butter Knife's ViewBinder for GameRecordActivity by returning a new
 * GameRecordActivity_ViewBinding, which binds the views and serves as the Unbinder that releases
 * them.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameRecordActivity_ViewBinder implements ViewBinder<GameRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, GameRecordActivity target, Object source) {
    return new GameRecordActivity_ViewBinding<>(target, finder, source);
  }
}
