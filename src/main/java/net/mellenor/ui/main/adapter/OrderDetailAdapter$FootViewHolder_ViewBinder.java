/*
 * Gives ButterKnife a factory for footer holders: bind hands the holder, finder and source to a
 * FootViewHolder_ViewBinding, which does the lookups.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailAdapter$FootViewHolder_ViewBinder implements ViewBinder<OrderDetailAdapter.FootViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailAdapter.FootViewHolder target, Object source) {
    return new OrderDetailAdapter$FootViewHolder_ViewBinding<>(target, finder, source);
  }
}
