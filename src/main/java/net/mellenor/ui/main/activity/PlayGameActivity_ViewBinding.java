/*
 * Assigns eighteen view fields of a PlayGameActivity from its hierarchy and nulls them all on
 * unbind. Every lookup is required, so a layout lacking any listed id fails when binding rather
 * than at first use. No click listeners are attached here, so unbind only clears the fields and
 * the stored target.
 */
package net.mellenor.ui.main.activity;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class PlayGameActivity_ViewBinding<T extends PlayGameActivity> implements Unbinder {
  protected T target;

  public PlayGameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlWorldofwar = finder.findRequiredViewAsType(source, R.id.rl_worldofwar, "field 'rlWorldofwar'", RelativeLayout.class);
    target.tvCutTime = finder.findRequiredViewAsType(source, R.id.tv_cut_time, "field 'tvCutTime'", TextView.class);
    target.flThreeCatch = finder.findRequiredViewAsType(source, R.id.fl_three_catch, "field 'flThreeCatch'", FrameLayout.class);
    target.flTwoCatch = finder.findRequiredViewAsType(source, R.id.fl_two_catch, "field 'flTwoCatch'", FrameLayout.class);
    // These four are bound as plain View with no cast, unlike the ImageView fields that follow, so
    // they accept any view type in the layout.
    target.viewLeft = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = finder.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.top = finder.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ImageView.class);
    // The field name differs from the id; the description string names the field, so a failure
    // message points at viewCatch.
    target.viewCatch = finder.findRequiredView(source, R.id.kcatch, "field 'viewCatch'");
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.buttonTwoCatch = finder.findRequiredViewAsType(source, R.id.button_two_catch, "field 'buttonTwoCatch'", Button.class);
    target.fl = finder.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.tvStartText = finder.findRequiredViewAsType(source, R.id.tv_start_text, "field 'tvStartText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here; a field added to one list must also be
    // added to the other.
    target.rlWorldofwar = null;
    target.tvCutTime = null;
    target.flThreeCatch = null;
    target.flTwoCatch = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.left = null;
    target.right = null;
    target.top = null;
    target.bottom = null;
    target.viewCatch = null;
    target.content = null;
    target.tvTime = null;
    target.buttonTwoCatch = null;
    target.fl = null;
    target.tvStartText = null;

    this.target = null;
  }
}
