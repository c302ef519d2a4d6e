/*
 * Looks up seven views by resource id in the source and stores each one in the matching field of a
 * LogisticsAdapter.ViewHolder. unbind nulls those same fields. The target reference is cleared at
 * the end of unbind, so the binding works once: a second unbind throws.
 */
package net.mellenor.ui.main.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class LogisticsAdapter$ViewHolder_ViewBinding<T extends LogisticsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LogisticsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or the view is not the named class, and the
    // quoted field name labels that failure.
    target.tvTopline = finder.findRequiredViewAsType(source, R.id.tv_topline, "field 'tvTopline'", TextView.class);
    target.tvDot = finder.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    target.tvDotTop = finder.findRequiredViewAsType(source, R.id.tv_dot_top, "field 'tvDotTop'", TextView.class);
    target.rlTimeLine = finder.findRequiredViewAsType(source, R.id.rl_time_line, "field 'rlTimeLine'", RelativeLayout.class);
    target.tvLoacation = finder.findRequiredViewAsType(source, R.id.tv_loacation, "field 'tvLoacation'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlCentenr = finder.findRequiredViewAsType(source, R.id.rl_centenr, "field 'rlCentenr'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call is rejected rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopline = null;
    target.tvDot = null;
    target.tvDotTop = null;
    target.rlTimeLine = null;
    target.tvLoacation = null;
    target.tvTime = null;
    target.rlCentenr = null;

    this.target = null;
  }
}
