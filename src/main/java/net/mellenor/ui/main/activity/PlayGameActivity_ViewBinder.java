/*
 * Creates the view binding for a PlayGameActivity and returns the Unbinder used to clear it later.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayGameActivity_ViewBinder implements ViewBinder<PlayGameActivity> {
  @Override
  public Unbinder bind(Finder finder, PlayGameActivity target, Object source) {
    return new PlayGameActivity_ViewBinding<>(target, finder, source);
  }
}
