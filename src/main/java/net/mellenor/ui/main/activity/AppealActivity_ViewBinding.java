/*
 * Binds AppealActivity. The constructor finds the back icon, the submit text, the list and the
 * look-back icon in source and writes them into the activity's fields. It wires three of these
 * views to onViewClicked. unbind undoes this once by nulling the fields and the listeners.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class AppealActivity_ViewBinding<T extends AppealActivity> implements Unbinder {
  protected T target;

  private View viewIconBack;

  private View viewTvSubmit;

  private View viewIconLookBack;

  /**
   * All clicks share onViewClicked, so that method must tell the three views apart by the id of
   * the View it receives.
   */
  public AppealActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv is found and cast in one step because it takes no listener; a view of another type at
    // R.id.rv makes the cast fail.
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.icon_look_back, "field 'iconLookBack' and method 'onViewClicked'");
    target.iconLookBack = finder.castView(view, R.id.icon_look_back, "field 'iconLookBack'", TextView.class);
    viewIconLookBack = view;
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
    // target doubles as the bound flag: it is set in the constructor and nulled last, so a
    // repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.tvSubmit = null;
    target.rv = null;
    target.iconLookBack = null;

    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIconLookBack.setOnClickListener(null);
    viewIconLookBack = null;

    // Cleared last so that the activity is no longer reachable from this object after unbinding.
    this.target = null;
  }
}
