/*
 * Butter Knife entry point for RechargeAdapter rows: bind returns a new ViewBinding that fills the
 * holder's five TextViews and later clears them.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeAdapter$ViewHolder_ViewBinder implements ViewBinder<RechargeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RechargeAdapter.ViewHolder target, Object source) {
    return new RechargeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
