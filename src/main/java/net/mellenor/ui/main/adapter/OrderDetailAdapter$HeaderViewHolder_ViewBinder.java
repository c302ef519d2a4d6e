/*
 * Gives ButterKnife a factory for header holders by handing the holder, finder and source to a
 * HeaderViewHolder_ViewBinding.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailAdapter$HeaderViewHolder_ViewBinder implements ViewBinder<OrderDetailAdapter.HeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailAdapter.HeaderViewHolder target, Object source) {
    return new OrderDetailAdapter$HeaderViewHolder_ViewBinding<>(target, finder, source);
  }
}
