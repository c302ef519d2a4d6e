/*
 * Butter Knife binder that creates a RoomActivity_ViewBinding for the target and returns it as the
 * Unbinder that later releases the bindings.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoomActivity_ViewBinder implements ViewBinder<RoomActivity> {
  @Override
  public Unbinder bind(Finder finder, RoomActivity target, Object source) {
    return new RoomActivity_ViewBinding<>(target, finder, source);
  }
}
