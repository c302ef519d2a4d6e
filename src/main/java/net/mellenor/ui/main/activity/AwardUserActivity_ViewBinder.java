/*
 * Creates AwardUserActivity_ViewBinding for the target, which binds its views and listeners and
 * serves as the Unbinder.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AwardUserActivity_ViewBinder implements ViewBinder<AwardUserActivity> {
  @Override public Unbinder bind(Finder finder, AwardUserActivity target, Object source) {
    return new AwardUserActivity_ViewBinding<>(target, finder, source);
  }
}
