/*
 * Binds RuleActivity's views and click handlers at construction and releases them in unbind. Each
 * view is found by id through the Finder and cast to its field's type. The back button and the
 * three toggle views also get a debouncing listener that calls onViewClicked, and they are kept in
 * private fields so unbind can detach those listeners.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.ExpandLayout;

/**
 * Class representing view bindings of type {@link RuleActivity}.
 */
@SuppressWarnings("unchecked")
public class RuleActivity_ViewBinding<T extends RuleActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold exactly the views that get click listeners. The rule texts and
   * ExpandLayouts are not stored because they carry no listener.
   */
  private View iconBackView;

  private View tvToggleView;

  private View tvToggle2View;

  private View tvToggle3View;

  /**
   * Lookups are required, so a missing id or a mismatched type throws during construction, and the
   * description string names the field in the message.
   */
  public RuleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    iconBackView = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRule = finder.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_toggle, "field 'tvToggle' and method 'onViewClicked'");
    target.tvToggle = finder.castView(view, R.id.tv_toggle, "field 'tvToggle'", TextView.class);
    tvToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare expandLayout as an ExpandLayout, or the typed lookup fails.
    target.expandLayout = finder.findRequiredViewAsType(source, R.id.expandLayout, "field 'expandLayout'", ExpandLayout.class);
    target.tvRule2 = finder.findRequiredViewAsType(source, R.id.tv_rule2, "field 'tvRule2'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_toggle2, "field 'tvToggle2' and method 'onViewClicked'");
    target.tvToggle2 = finder.castView(view, R.id.tv_toggle2, "field 'tvToggle2'", TextView.class);
    tvToggle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expandLayout2 = finder.findRequiredViewAsType(source, R.id.expandLayout2, "field 'expandLayout2'", ExpandLayout.class);
    target.tvRule3 = finder.findRequiredViewAsType(source, R.id.tv_rule3, "field 'tvRule3'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_toggle3, "field 'tvToggle3' and method 'onViewClicked'");
    target.tvToggle3 = finder.castView(view, R.id.tv_toggle3, "field 'tvToggle3'", TextView.class);
    tvToggle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expandLayout3 = finder.findRequiredViewAsType(source, R.id.expandLayout3, "field 'expandLayout3'", ExpandLayout.class);
  }

  /**
   * Nulls the ten target fields, detaches the four listeners, then clears target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, rather than dereferencing listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.tvRule = null;
    target.tvToggle = null;
    target.expandLayout = null;
    target.tvRule2 = null;
    target.tvToggle2 = null;
    target.expandLayout2 = null;
    target.tvRule3 = null;
    target.tvToggle3 = null;
    target.expandLayout3 = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvToggleView.setOnClickListener(null);
    tvToggleView = null;
    tvToggle2View.setOnClickListener(null);
    tvToggle2View = null;
    tvToggle3View.setOnClickListener(null);
    tvToggle3View = null;

    // Clearing target last releases the activity and makes any later unbind call fail at the check
    // above.
    this.target = null;
  }
}
