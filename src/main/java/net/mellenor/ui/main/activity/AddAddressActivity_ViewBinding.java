/*
 * Binds AddAddressActivity's views: each field is looked up by id in source and cast to its type.
 * The three clickable views get listeners that all forward to onViewClicked, which switches on the
 * view id. References to those three views are kept so unbind can detach the listeners. unbind
 * clears every field and listener and can run only once.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view; the same goes for the two fields
   * below.
   */
  private View view2131820746;

  private View view2131820740;

  private View view2131820744;

  public AddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups: ButterKnife fails with the quoted description when the layout lacks the
    // view.
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_confrim, "field 'tvConfrim' and method 'onViewClicked'");
    target.tvConfrim = finder.castView(view, R.id.tv_confrim, "field 'tvConfrim'", TextView.class);
    view2131820746 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    view2131820740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131820744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAreaText = finder.findRequiredViewAsType(source, R.id.tv_area_text, "field 'tvAreaText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvConfrim = null;
    target.iconBack = null;
    target.tvArea = null;
    target.tvAreaText = null;

    // Listeners are removed through the kept views, since the fields on target are already null at
    // this point.
    view2131820746.setOnClickListener(null);
    view2131820746 = null;
    view2131820740.setOnClickListener(null);
    view2131820740 = null;
    view2131820744.setOnClickListener(null);
    view2131820744 = null;

    this.target = null;
  }
}
