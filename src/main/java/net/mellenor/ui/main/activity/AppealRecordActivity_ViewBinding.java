/*
 * Binds AppealRecordActivity's views in the constructor and undoes the binding in unbind. Each
 * lookup is required, and clicks on the back icon go through Butter Knife's debouncing listener to
 * target.onViewClicked. The constructor must run before the activity touches its bound fields.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.SwipeRecyclerView;

public class AppealRecordActivity_ViewBinding<T extends AppealRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after target.iconBack has been cleared.
   */
  private View iconBackView;

  public AppealRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.rl = null;
    target.rv = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;

    this.target = null;
  }
}
