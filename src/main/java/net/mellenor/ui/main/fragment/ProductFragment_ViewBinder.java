/*
 * Binds ProductFragment's annotated views and click handlers by passing target, finder and source
 * to ProductFragment_ViewBinding.
 */
package net.mellenor.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductFragment_ViewBinder implements ViewBinder<ProductFragment> {
  @Override
  public Unbinder bind(Finder finder, final ProductFragment target, Object source) {
    return new ProductFragment_ViewBinding<>(target, finder, source);
  }
}
