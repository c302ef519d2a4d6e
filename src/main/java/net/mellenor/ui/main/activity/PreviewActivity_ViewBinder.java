/*
 * Butter Knife entry point that builds a PreviewActivity_ViewBinding from the given finder, target
 * and source and returns it as the Unbinder.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewActivity_ViewBinder implements ViewBinder<PreviewActivity> {
  @Override
  public Unbinder bind(Finder finder , PreviewActivity target, Object source) {
    return new PreviewActivity_ViewBinding<>(target, finder, source);
  }
}
