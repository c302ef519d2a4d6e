/*
 * Implements Butter Knife's ViewBinder for EditNameActivity by constructing an
 * EditNameActivity_ViewBinding, which does the binding and is returned as the Unbinder that
 * releases it.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditNameActivity_ViewBinder implements ViewBinder<EditNameActivity> {
  @Override
  public Unbinder bind(Finder finder, EditNameActivity target, Object source) {
    return new EditNameActivity_ViewBinding<>(target, finder, source);
  }
}
