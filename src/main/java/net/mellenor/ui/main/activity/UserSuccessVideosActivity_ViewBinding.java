/*
 * Binds the back view and rv into a UserSuccessVideosActivity, forwards back clicks to
 * onViewClicked through a debouncing listener, and reverses both in unbind. The back view is also
 * kept here so its listener can be removed after the target's fields are nulled.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.SwipeRecyclerView;

public class UserSuccessVideosActivity_ViewBinding<T extends UserSuccessVideosActivity> implements Unbinder {
  protected T target;

  private View view2131820740;

  public UserSuccessVideosActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    view2131820740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // rv gets no listener, so only its target field needs clearing.
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.rv = null;

    view2131820740.setOnClickListener(null);
    view2131820740 = null;

    this.target = null;
  }
}
