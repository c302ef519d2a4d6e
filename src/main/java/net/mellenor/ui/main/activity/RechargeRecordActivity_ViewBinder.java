/*
 * Butter Knife binder that creates a RechargeRecordActivity_ViewBinding for the target and returns
 * it as the Unbinder that later releases the bindings.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeRecordActivity_ViewBinder implements ViewBinder<RechargeRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, RechargeRecordActivity target, Object source) {
    return new RechargeRecordActivity_ViewBinding<>(target, finder, source);
  }
}
