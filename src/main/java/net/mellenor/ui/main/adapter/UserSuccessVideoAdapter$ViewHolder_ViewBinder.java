/*
 * Butter Knife entry point for UserSuccessVideoAdapter rows: bind returns a new ViewBinding that
 * fills the holder's five views and later clears them.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserSuccessVideoAdapter$ViewHolder_ViewBinder implements ViewBinder<UserSuccessVideoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserSuccessVideoAdapter.ViewHolder target, Object source) {
    return new UserSuccessVideoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
