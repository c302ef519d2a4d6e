/*
 * Supplies the binding for BigAvatarActivity. bind creates a BigAvatarActivity_ViewBinding, which
 * serves as the Unbinder for its views.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BigAvatarActivity_ViewBinder implements ViewBinder<BigAvatarActivity> {
  @Override
  public Unbinder bind(Finder finder, BigAvatarActivity target, Object source) {
    return new BigAvatarActivity_ViewBinding<>(target, finder, source);
  }
}
