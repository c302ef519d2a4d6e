/*
 * Hands bind to AppealActivity_ViewBinding, whose constructor looks up the views and which is
 * returned as the Unbinder.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppealActivity_ViewBinder implements ViewBinder<AppealActivity> {
  @Override public Unbinder bind(Finder finder, AppealActivity target, Object source) {
    return new AppealActivity_ViewBinding<>(target, finder, source);
  }
}
