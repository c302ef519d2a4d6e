/*
 * Turns a Finder, a GameRecordAdapter.ViewHolder and a source into a
 * GameRecordAdapter$ViewHolder_ViewBinding, which fills the holder's view fields and can later
 * clear them.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameRecordAdapter$ViewHolder_ViewBinder implements ViewBinder<GameRecordAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final GameRecordAdapter.ViewHolder target, Object source) {
    return new GameRecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
