/*
 * Creates AppealRecordActivity_ViewBinding for the target, which binds its views and click
 * listener and serves as the Unbinder.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppealRecordActivity_ViewBinder implements ViewBinder<AppealRecordActivity> {
  @Override public Unbinder bind(Finder finder, AppealRecordActivity target, Object source) {
    return new AppealRecordActivity_ViewBinding<>(target, finder, source);
  }
}
