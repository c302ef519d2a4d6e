/*
 * Fills the view fields of a CenterMessageAdapter row holder, including its nested picture list,
 * from views found by id in the source, and clears them on unbind.
 */
package net.mellenor.ui.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class CenterMessageAdapter$ViewHolder_ViewBinding<T extends CenterMessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CenterMessageAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view has another type, so binding
    // fails at once on a mismatched layout.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iconGo = finder.findRequiredViewAsType(source, R.id.icon_go, "field 'iconGo'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvPicture = finder.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Unbinding works once: the cleared target makes a repeated call throw IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.iconGo = null;
    target.tvContent = null;
    target.rvPicture = null;
    target.rl = null;

    this.target = null;
  }
}
