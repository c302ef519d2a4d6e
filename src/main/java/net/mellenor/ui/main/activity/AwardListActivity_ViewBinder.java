/*
 * Creates AwardListActivity_ViewBinding for the target, which binds its views and listeners and
 * serves as the Unbinder.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AwardListActivity_ViewBinder implements ViewBinder<AwardListActivity> {
  @Override public Unbinder bind(Finder finder, AwardListActivity target, Object source) {
    return new AwardListActivity_ViewBinding<>(target, finder, source);
  }
}
