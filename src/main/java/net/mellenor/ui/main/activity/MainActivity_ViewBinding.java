/*
 * Wires MainActivity's two tab labels to its tvHome and tvMine fields and to its click handler,
 * and undoes that on unbind. The constructor finds each view in source, stores it in the activity
 * and in this object, and sets a listener that passes the clicked view on. unbind must follow the
 * constructor and run once only, since it nulls target and a second call throws.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewTvHome;

  private View viewTvMine;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    viewTvHome = view;
    // Butter Knife's debouncing listener drops a click that comes while another is still being
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both labels share onViewClicked, so the activity tells them apart by the view it is
        // handed.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    viewTvMine = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHome = null;
    target.tvMine = null;

    // The views are kept here only so their listeners can be removed, as each listener holds the
    // activity.
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
    viewTvMine.setOnClickListener(null);
    viewTvMine = null;

    this.target = null;
  }
}
