/*
 * Creates the view binding for a PlayRuleActivity and returns the Unbinder that clears it later.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayRuleActivity_ViewBinder implements ViewBinder<PlayRuleActivity> {
  @Override
  public Unbinder bind(Finder finder, PlayRuleActivity target, Object source) {
    return new PlayRuleActivity_ViewBinding<>(target, finder, source);
  }
}
