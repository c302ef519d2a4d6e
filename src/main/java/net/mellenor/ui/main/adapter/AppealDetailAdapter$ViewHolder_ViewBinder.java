/*
 * Binds an AppealDetailAdapter row holder by passing the finder, holder and source to its binding
 * class, which looks up and stores the row's views.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppealDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<AppealDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final AppealDetailAdapter.ViewHolder target,
      Object source) {
    return new AppealDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
