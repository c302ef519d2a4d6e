/*
 * Supplies ButterKnife's binding for TutorialActivity by creating a TutorialActivity_ViewBinding;
 * the returned Unbinder releases those bindings.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorialActivity_ViewBinder implements ViewBinder<TutorialActivity> {
  @Override
  public Unbinder bind(Finder finder, TutorialActivity target, Object source) {
    return new TutorialActivity_ViewBinding<>(target, finder, source);
  }
}
