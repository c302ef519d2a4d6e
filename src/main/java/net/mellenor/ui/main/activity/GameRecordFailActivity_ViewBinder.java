/*
 * Implements Butter Knife's ViewBinder for GameRecordFailActivity by returning a new
 * GameRecordFailActivity_ViewBinding, which binds the views and is the Unbinder that later
 * releases them.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameRecordFailActivity_ViewBinder implements ViewBinder<GameRecordFailActivity> {
  @Override
  public Unbinder bind(Finder finder, GameRecordFailActivity target, Object source) {
    return new GameRecordFailActivity_ViewBinding<>(target, finder, source);
  }
}
