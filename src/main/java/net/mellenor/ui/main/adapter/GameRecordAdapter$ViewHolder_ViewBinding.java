/*
 * Looks up seven views by resource id in the source and stores each one in the matching field of a
 * GameRecordAdapter.ViewHolder. unbind nulls those same fields. The target reference is cleared at
 * the end of unbind, so the binding works once: a second unbind throws.
 */
package net.mellenor.ui.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class GameRecordAdapter$ViewHolder_ViewBinding<T extends GameRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GameRecordAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or the view is not the named class, and the
    // quoted field name labels that failure.
    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llMiddle = finder.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.iconGo = finder.findRequiredViewAsType(source, R.id.icon_go, "field 'iconGo'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlMain = finder.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call is rejected rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvName = null;
    target.tvTime = null;
    target.llMiddle = null;
    target.iconGo = null;
    target.tvStatus = null;
    target.rlMain = null;

    this.target = null;
  }
}
