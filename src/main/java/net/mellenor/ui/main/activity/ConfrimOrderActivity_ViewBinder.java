/*
 * Butter Knife entry point that binds a ConfrimOrderActivity by creating its
 * ConfrimOrderActivity_ViewBinding and returning it as the Unbinder.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfrimOrderActivity_ViewBinder implements ViewBinder<ConfrimOrderActivity> {
  @Override public Unbinder bind(Finder finder, ConfrimOrderActivity target, Object source) {
    return new ConfrimOrderActivity_ViewBinding<>(target, finder, source);
  }
}
