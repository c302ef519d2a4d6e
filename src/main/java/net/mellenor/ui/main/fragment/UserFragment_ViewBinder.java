/*
 * Lets ButterKnife bind UserFragment; bind wraps the target, finder and source in a new
 * UserFragment_ViewBinding.
 */
package net.mellenor.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFragment_ViewBinder implements ViewBinder<UserFragment> {
  @Override
  public Unbinder bind(Finder finder, UserFragment target, Object source) {
    return new UserFragment_ViewBinding<>(target, finder, source);
  }
}
