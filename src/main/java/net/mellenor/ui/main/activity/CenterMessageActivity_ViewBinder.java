/*
 * Supplies the binding for CenterMessageActivity. bind creates a CenterMessageActivity_ViewBinding
 * and returns it as the Unbinder that later releases its views.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CenterMessageActivity_ViewBinder implements ViewBinder<CenterMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, CenterMessageActivity target, Object source) {
    return new CenterMessageActivity_ViewBinding<>(target, finder, source);
  }
}
