/*
 * Supplies ButterKnife's binding for UserSuccessVideosActivity by building a
 * UserSuccessVideosActivity_ViewBinding from the Finder, target and source it receives.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserSuccessVideosActivity_ViewBinder implements ViewBinder<UserSuccessVideosActivity> {
  @Override
  public Unbinder bind(Finder finder, UserSuccessVideosActivity target, Object source) {
    return new UserSuccessVideosActivity_ViewBinding<>(target, finder, source);
  }
}
