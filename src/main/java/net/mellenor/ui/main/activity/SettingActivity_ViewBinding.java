/*
 * Binds the settings screen's views into a SettingActivity, routes their clicks, and undoes both
 * on teardown. The constructor looks up each view through the Finder and stores it in the target's
 * field. For seven of the views it also installs a debouncing click listener that forwards to the
 * target's single onViewClicked(View), so that method must tell the views apart by id. Each
 * clickable view is kept in a private field here, because unbind needs it to detach the listener
 * after the target's own fields are nulled.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * The view stored in each of these fields is the one given a listener in the constructor; unbind
   * clears that listener through it and then drops the reference.
   */
  private View view2131820740;

  private View view2131820803;

  private View view2131820882;

  private View view2131820884;

  private View view2131820886;

  private View view2131820878;

  private View view2131820879;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the id is missing from
    // source, so the layout and the fields must agree; the cast on the next line fails the same
    // way if the view is not a TextView.
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    view2131820740 = view;
    // Passing the clicked View to onViewClicked lets the activity switch on its id; the same
    // forwarding listener is repeated for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The iconLeft fields are only looked up and typed, with no listener, so they need no field
    // here for cleanup.
    target.iconLeft = finder.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl, "field 'fl' and method 'onViewClicked'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'", FrameLayout.class);
    view2131820803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconLeft1 = finder.findRequiredViewAsType(source, R.id.icon_left1, "field 'iconLeft1'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl1, "field 'fl1' and method 'onViewClicked'");
    target.fl1 = finder.castView(view, R.id.fl1, "field 'fl1'", FrameLayout.class);
    view2131820882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconLeft2 = finder.findRequiredViewAsType(source, R.id.icon_left2, "field 'iconLeft2'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl2, "field 'fl2' and method 'onViewClicked'");
    target.fl2 = finder.castView(view, R.id.fl2, "field 'fl2'", FrameLayout.class);
    view2131820884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconLeft3 = finder.findRequiredViewAsType(source, R.id.icon_left3, "field 'iconLeft3'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl3, "field 'fl3' and method 'onViewClicked'");
    target.fl3 = finder.castView(view, R.id.fl3, "field 'fl3'", FrameLayout.class);
    view2131820886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view2131820878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconLeft0 = finder.findRequiredViewAsType(source, R.id.icon_left0, "field 'iconLeft0'", TextView.class);
    view = finder.findRequiredView(source, R.id.fl0, "field 'fl0' and method 'onViewClicked'");
    target.fl0 = finder.castView(view, R.id.fl0, "field 'fl0'", FrameLayout.class);
    view2131820879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views are bound in order, so a missing id anywhere above throws before this line and leaves
    // the earlier fields of target already set.
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.iconLeft = null;
    target.fl = null;
    target.iconLeft1 = null;
    target.fl1 = null;
    target.iconLeft2 = null;
    target.fl2 = null;
    target.iconLeft3 = null;
    target.fl3 = null;
    target.tvLogout = null;
    target.iconLeft0 = null;
    target.fl0 = null;
    target.tvVersion = null;

    // Listeners are detached through the views kept here, since the target's fields were nulled
    // above and can no longer reach them.
    view2131820740.setOnClickListener(null);
    view2131820740 = null;
    view2131820803.setOnClickListener(null);
    view2131820803 = null;
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
    view2131820884.setOnClickListener(null);
    view2131820884 = null;
    view2131820886.setOnClickListener(null);
    view2131820886 = null;
    view2131820878.setOnClickListener(null);
    view2131820878 = null;
    view2131820879.setOnClickListener(null);
    view2131820879 = null;

    this.target = null;
  }
}
