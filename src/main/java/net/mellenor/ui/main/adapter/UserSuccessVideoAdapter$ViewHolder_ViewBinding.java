/*
 * Looks up a UserSuccessVideoAdapter row's round avatar image, name, arrow icon, time text and
 * clickable ConstraintLayout in the source and stores them on the holder. unbind nulls all five.
 * Each view is looked up by its expected class, so a missing id fails at lookup, and so does an id
 * whose view has another type.
 */
package net.mellenor.ui.main.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import net.mellenor.R;

public class UserSuccessVideoAdapter$ViewHolder_ViewBinding<T extends UserSuccessVideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public UserSuccessVideoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.civAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.iconArrawRight = finder.findRequiredViewAsType(source, R.id.icon_arraw_right, "field 'iconArrawRight'", TextView.class);
    target.cl = finder.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civAvatar = null;
    target.tvName = null;
    target.iconArrawRight = null;
    target.cl = null;
    target.tvTime = null;

    this.target = null;
  }
}
