/*
 * Gives ButterKnife a factory for content-row holders: bind wraps the holder, finder and source in
 * a ContentViewHolder_ViewBinding, which resolves the views and can later clear them.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailAdapter$ContentViewHolder_ViewBinder implements ViewBinder<OrderDetailAdapter.ContentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailAdapter.ContentViewHolder target, Object source) {
    return new OrderDetailAdapter$ContentViewHolder_ViewBinding<>(target, finder, source);
  }
}
