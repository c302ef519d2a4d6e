/*
 * Binds TutorialActivity's tutorial image and skip label to its ivTutorial and tvSkip fields, and
 * sends a tap on either to onViewClicked with the view that was tapped. The image is cast to
 * ImageView and the label to TextView; a view with either id that has another type makes the cast
 * fail with the quoted field name. unbind removes both listeners and nulls target, so it may run
 * only once.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class TutorialActivity_ViewBinding<T extends TutorialActivity> implements Unbinder {
  protected T target;

  private View viewIvTutorial;

  private View viewTvSkip;

  public TutorialActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_tutorial, "field 'ivTutorial' and method 'onViewClicked'");
    target.ivTutorial = finder.castView(view, R.id.iv_tutorial, "field 'ivTutorial'", ImageView.class);
    viewIvTutorial = view;
    // Tapping the image is handled the same way as tapping skip; the handler tells them apart by
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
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

    target.ivTutorial = null;
    target.tvSkip = null;

    // The listeners reference the activity, so they are removed before the views are let go.
    viewIvTutorial.setOnClickListener(null);
    viewIvTutorial = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;

    this.target = null;
  }
}
