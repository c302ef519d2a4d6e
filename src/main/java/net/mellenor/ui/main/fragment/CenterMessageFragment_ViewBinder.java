/*
 * bind returns a CenterMessageFragment_ViewBinding for the target, which looks up the fragment's
 * views right away.
 */
package net.mellenor.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CenterMessageFragment_ViewBinder implements ViewBinder<CenterMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, CenterMessageFragment target, Object source) {
    return new CenterMessageFragment_ViewBinding<>(target, finder, source);
  }
}
