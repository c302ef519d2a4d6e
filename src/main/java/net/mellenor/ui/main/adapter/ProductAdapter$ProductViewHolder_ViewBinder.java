/*
 * Gives ButterKnife a factory for product card holders: bind hands the holder, finder and source
 * to a ProductViewHolder_ViewBinding.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductAdapter$ProductViewHolder_ViewBinder implements ViewBinder<ProductAdapter.ProductViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProductAdapter.ProductViewHolder target, Object source) {
    return new ProductAdapter$ProductViewHolder_ViewBinding<>(target, finder, source);
  }
}
