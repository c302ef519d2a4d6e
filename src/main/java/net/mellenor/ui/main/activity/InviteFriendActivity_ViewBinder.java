/*
 * Binds InviteFriendActivity's views and click handlers by returning a new
 * InviteFriendActivity_ViewBinding built from the Finder and source.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteFriendActivity_ViewBinder implements ViewBinder<InviteFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteFriendActivity target, Object source) {
    return new InviteFriendActivity_ViewBinding<>(target, finder, source);
  }
}
