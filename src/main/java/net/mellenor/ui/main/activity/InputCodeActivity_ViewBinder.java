/*
 * Binds InputCodeActivity's views and click handlers by returning a new
 * InputCodeActivity_ViewBinding built from the Finder and source.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputCodeActivity_ViewBinder implements ViewBinder<InputCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, InputCodeActivity target, Object source) {
    return new InputCodeActivity_ViewBinding<>(target, finder, source);
  }
}
