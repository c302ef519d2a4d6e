/*
 * Binds an AddressAdapter row holder by passing the finder, holder and source to its binding,
 * which fills the holder's fields.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressAdapter$ViewHolder_ViewBinder implements ViewBinder<AddressAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final AddressAdapter.ViewHolder target, Object source) {
    return new AddressAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
