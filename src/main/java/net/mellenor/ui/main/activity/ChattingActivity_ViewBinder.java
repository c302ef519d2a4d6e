/*
 * Supplies the binding for ChattingActivity. bind builds a ChattingActivity_ViewBinding and
 * returns it as the Unbinder that releases its views.
 */
package net.mellenor.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChattingActivity_ViewBinder implements ViewBinder<ChattingActivity> {
  @Override
  public Unbinder bind(Finder finder, ChattingActivity target, Object source) {
    return new ChattingActivity_ViewBinding<>(target, finder, source);
  }
}
