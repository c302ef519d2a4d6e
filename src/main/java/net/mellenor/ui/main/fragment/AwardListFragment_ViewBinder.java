/*
 * Returns an AwardListFragment_ViewBinding built from the given fragment, finder and source when
 * Butter Knife binds the fragment.
 */
package net.mellenor.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AwardListFragment_ViewBinder implements ViewBinder<AwardListFragment> {
  @Override
  public Unbinder bind(Finder finder, AwardListFragment target, Object source) {
    return new AwardListFragment_ViewBinding<>(target, finder, source);
  }
}
