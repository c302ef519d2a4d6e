/*
 * Binds NotificationActivity's back and wechat icons and its SwipeRecyclerView list to the
 * activity's fields, and sends clicks on either icon to onViewClicked with the clicked view. A
 * missing id or a view of another type makes the Finder fail, naming the field from the quoted
 * description. unbind clears the fields and both icon listeners, then nulls target, so a second
 * call throws IllegalStateException.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.SwipeRecyclerView;

public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
  protected T target;

  private View viewIconBack;

  private View viewIconWechat;

  public NotificationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves both icons; it gets the clicked view to tell back from wechat.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_wechat, "field 'iconWechat' and method 'onViewClicked'");
    target.iconWechat = finder.castView(view, R.id.icon_wechat, "field 'iconWechat'", TextView.class);
    viewIconWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has no click binding, so only its field is set and no view is kept for it here.
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.iconWechat = null;
    target.rv = null;

    // Removing the listeners drops their hold on the activity after it has gone.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewIconWechat.setOnClickListener(null);
    viewIconWechat = null;

    this.target = null;
  }
}
