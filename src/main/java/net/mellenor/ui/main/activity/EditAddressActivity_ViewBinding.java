/*
 * Binds the edit-address screen's views to EditAddressActivity fields through Butter Knife's
 * Finder. It also wires four clickable views to the activity's click handlers, each through a
 * DebouncingOnClickListener. The constructor does all lookups and listener setup in one pass, and
 * unbind undoes it by clearing the activity fields and removing each listener. Each clickable view
 * is kept in its own field only so unbind can detach its listener later. Construction must come
 * before unbind, and unbind may run only once.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one clickable view from construction until unbind, which uses
   * it to remove the listener and then drops it.
   */
  private View view2131820740;

  private View view2131820802;

  private View view2131820746;

  private View view2131820744;

  public EditAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method when the id is
    // absent from the layout, so every view looked up this way must exist.
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    view2131820740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view2131820802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_confrim, "field 'tvConfrim' and method 'onViewClicked'");
    target.tvConfrim = finder.castView(view, R.id.tv_confrim, "field 'tvConfrim'", TextView.class);
    view2131820746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAreaText = finder.findRequiredViewAsType(source, R.id.tv_area_text, "field 'tvAreaText'", TextView.class);
    // This view has two handlers: each debounced click first calls the one-argument onViewClicked
    // with the view, then the no-argument overload.
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea', method 'onViewClicked', and method 'onViewClicked'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131820744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws here; callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.delete = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvConfrim = null;
    target.tvAreaText = null;
    target.tvArea = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping a
    // reference to the activity.
    view2131820740.setOnClickListener(null);
    view2131820740 = null;
    view2131820802.setOnClickListener(null);
    view2131820802 = null;
    view2131820746.setOnClickListener(null);
    view2131820746 = null;
    view2131820744.setOnClickListener(null);
    view2131820744 = null;

    this.target = null;
  }
}
