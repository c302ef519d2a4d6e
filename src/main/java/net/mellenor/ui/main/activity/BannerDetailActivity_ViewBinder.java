/*
 * Creates the view binding for a BannerDetailActivity. bind returns the new binding as the
 * Unbinder that later releases its views.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerDetailActivity_ViewBinder implements ViewBinder<BannerDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BannerDetailActivity target, Object source) {
    return new BannerDetailActivity_ViewBinding<>(target, finder, source);
  }
}
