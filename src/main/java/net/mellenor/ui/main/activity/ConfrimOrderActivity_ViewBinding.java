/*
 * Butter Knife binding that looks up the activity's three views, assigns them to its fields, and
 * routes clicks on the WeChat and back icons to onViewClicked; unbind clears the fields and the
 * listeners again.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class ConfrimOrderActivity_ViewBinding<T extends ConfrimOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon view so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131820740;

  private View view2131820760;

  public ConfrimOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, when the layout lacks the id, so
    // binding needs all three views in the layout.
    view = finder.findRequiredView(source, R.id.icon_wechat, "field 'iconWechat' and method 'onViewClicked'");
    target.iconWechat = finder.castView(view, R.id.icon_wechat, "field 'iconWechat'", TextView.class);
    view2131820760 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in the same short window, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    view2131820740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconWechat = null;
    target.recycleView = null;
    target.iconBack = null;

    view2131820760.setOnClickListener(null);
    view2131820760 = null;
    view2131820740.setOnClickListener(null);
    view2131820740 = null;

    this.target = null;
  }
}
