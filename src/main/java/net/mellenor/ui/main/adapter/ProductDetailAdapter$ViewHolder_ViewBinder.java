/*
 * Butter Knife entry point for ProductDetailAdapter rows: bind builds the ViewBinding that fills
 * the holder's two TextViews and returns it as the Unbinder.
 */
package net.mellenor.ui.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<ProductDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProductDetailAdapter.ViewHolder target, Object source) {
    return new ProductDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
