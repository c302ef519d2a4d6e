/*
 * Creates the view binding for a confirm-order product row holder, passing the finder and root
 * view straight to the binding's constructor.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfrimOrderAdapter$MiddleViewHolder_ViewBinder implements ViewBinder<ConfrimOrderAdapter.MiddleViewHolder> {
    @Override public Unbinder bind(Finder finder, ConfrimOrderAdapter.MiddleViewHolder target, Object source) {
        return new ConfrimOrderAdapter$MiddleViewHolder_ViewBinding<>(target, finder, source);
    }
}
