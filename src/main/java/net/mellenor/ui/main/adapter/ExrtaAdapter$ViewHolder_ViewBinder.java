/*
 * Creates the view binding for an ExrtaAdapter row holder by passing the holder, finder and root
 * view to the binding's constructor.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExrtaAdapter$ViewHolder_ViewBinder implements ViewBinder<ExrtaAdapter.ViewHolder> {
    @Override public Unbinder bind(Finder finder, ExrtaAdapter.ViewHolder target, Object source) {
        return new ExrtaAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
