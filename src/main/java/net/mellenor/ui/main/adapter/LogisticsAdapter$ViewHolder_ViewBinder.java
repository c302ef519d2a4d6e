/*
 * Turns a Finder, a LogisticsAdapter.ViewHolder and a source into a
 * LogisticsAdapter$ViewHolder_ViewBinding, which fills the holder's view fields and can later
 * clear them.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsAdapter$ViewHolder_ViewBinder implements ViewBinder<LogisticsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final LogisticsAdapter.ViewHolder target, Object source) {
    return new LogisticsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
