/*
 * Butter Knife binding for CodeActivity. The constructor finds each required view by id, stores it
 * in the activity's fields and connects the three clickable views to onViewClicked. The clickable
 * views are kept in fields so unbind can remove their listeners. unbind clears all six fields and
 * the listeners, and a second call throws because the target is already null.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class CodeActivity_ViewBinding<T extends CodeActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses it to tell whether bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View view2131755213;

  private View view2131755208;

  private View view2131755207;

  public CodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing from the layout, and the quoted text
    // names the field in that error.
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_raw, "field 'tvRaw' and method 'onViewClicked'");
    target.tvRaw = finder.castView(view, R.id.tv_raw, "field 'tvRaw'", TextView.class);
    view2131755213 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepeat = finder.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.icon_close, "field 'iconColse' and method 'onViewClicked'");
    target.iconColse = finder.castView(view, R.id.icon_close, "field 'iconColse'", TextView.class);
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    view2131755207 = view;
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
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCode = null;
    target.tvRaw = null;
    target.tvRepeat = null;
    target.pb = null;
    target.iconColse = null;
    target.iconBack = null;

    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131755207.setOnClickListener(null);
    view2131755207 = null;

    // Clearing the target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
