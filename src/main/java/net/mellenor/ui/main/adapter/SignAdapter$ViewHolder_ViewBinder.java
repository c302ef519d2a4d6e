/*
 * Butter Knife entry point for SignAdapter rows: bind returns a new ViewBinding that fills the
 * holder's views and later clears them.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignAdapter$ViewHolder_ViewBinder implements ViewBinder<SignAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SignAdapter.ViewHolder target, Object source) {
    return new SignAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
