/*
 * Fills the @BindView fields of a LogisticsActivity from its view hierarchy and clears them again
 * on unbind. Every lookup is required, so a layout missing any of the four ids fails at bind time
 * instead of leaving a null field.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  public LogisticsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvLogistics = finder.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
    target.tvIcon = finder.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.viewCutLine = finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLogistics = null;
    target.tvIcon = null;
    target.tvEmpty = null;
    target.viewCutLine = null;

    this.target = null;
  }
}
