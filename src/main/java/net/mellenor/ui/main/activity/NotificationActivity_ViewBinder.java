/*
 * Creates the view binding for a NotificationActivity and returns the Unbinder that later clears
 * its bindings.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationActivity_ViewBinder implements ViewBinder<NotificationActivity> {
  @Override
  public Unbinder bind(Finder finder, NotificationActivity target, Object source) {
    return new NotificationActivity_ViewBinding<>(target, finder, source);
  }
}
