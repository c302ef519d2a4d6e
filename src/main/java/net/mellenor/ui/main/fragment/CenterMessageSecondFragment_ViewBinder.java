/*
 * bind creates a CenterMessageSecondFragment_ViewBinding for the target, which looks up the
 * fragment's views immediately.
 */
package net.mellenor.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CenterMessageSecondFragment_ViewBinder implements ViewBinder<CenterMessageSecondFragment> {
  @Override
  public Unbinder bind(Finder finder, CenterMessageSecondFragment target, Object source) {
    return new CenterMessageSecondFragment_ViewBinding<>(target, finder, source);
  }
}
