/*
 * bind builds a CenterMessageThirdFragment_ViewBinding for the target, which looks up the
 * fragment's views immediately.
 */
package net.mellenor.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CenterMessageThirdFragment_ViewBinder implements ViewBinder<CenterMessageThirdFragment> {
  @Override
  public Unbinder bind(Finder finder, CenterMessageThirdFragment target, Object source) {
    return new CenterMessageThirdFragment_ViewBinding<>(target, finder, source);
  }
}
