/*
 * Butter Knife entry point for RuleActivity: bind creates a RuleActivity_ViewBinding, which binds
 * the views as it is constructed, and returns it as the Unbinder.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class RuleActivity_ViewBinder implements ViewBinder<RuleActivity> {
  @Override
  public Unbinder bind(Finder finder, RuleActivity target, Object source) {
    return new RuleActivity_ViewBinding<>(target, finder, source);
  }
}
