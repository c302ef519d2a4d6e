/*
 * Builds the view binding for a confirm-order footer holder: each bind call hands the holder,
 * finder and root view to a new binding object.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfrimOrderAdapter$FooterViewHolder_ViewBinder implements ViewBinder<ConfrimOrderAdapter.FooterViewHolder> {
    @Override public Unbinder bind(Finder finder, ConfrimOrderAdapter.FooterViewHolder target, Object source) {
        return new ConfrimOrderAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
    }
}
