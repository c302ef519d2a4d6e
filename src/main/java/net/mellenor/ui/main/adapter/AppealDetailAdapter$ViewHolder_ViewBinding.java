/*
 * Fills the six view fields of an AppealDetailAdapter row holder from views found by id in the
 * source, and nulls them again on unbind.
 */
package net.mellenor.ui.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class AppealDetailAdapter$ViewHolder_ViewBinding<T extends AppealDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AppealDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // An id absent from the source, or a view of another type, makes the lookup throw, so the row
    // layout must contain all six ids with these view types.
    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llMiddle = finder.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.iconGo = finder.findRequiredViewAsType(source, R.id.icon_go, "field 'iconGo'", TextView.class);
    target.rlMain = finder.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A binding can be undone only once; after target is set to null, a second unbind throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvName = null;
    target.tvTime = null;
    target.llMiddle = null;
    target.iconGo = null;
    target.rlMain = null;

    this.target = null;
  }
}
