/*
 * Binds a CenterMessageAdapter row holder by passing the finder, holder and source to its binding
 * class, which locates and stores the row's six views.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CenterMessageAdapter$ViewHolder_ViewBinder implements ViewBinder<CenterMessageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final CenterMessageAdapter.ViewHolder target,
      Object source) {
    return new CenterMessageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
