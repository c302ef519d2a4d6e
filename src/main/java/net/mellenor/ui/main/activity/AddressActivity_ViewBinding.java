/*
 * Binds AddressActivity's views and clicks. The constructor looks up each required view by id in
 * source and stores it in the activity's fields. It routes clicks on the back icon, the add view
 * and the control button to onViewClicked through a debouncing listener. Those three views are
 * also kept here so that unbind can clear their listeners. unbind must not run twice on one
 * instance, because target is already null and the second call throws IllegalStateException.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  private View viewIconBack;

  private View viewAdd;

  private View viewButtonControlButton;

  public AddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain every
    // id bound here.
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvAddress and icoAdd get no listener, so unbind only nulls their fields.
    target.rvAddress = finder.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.icoAdd = finder.findRequiredViewAsType(source, R.id.ico_add, "field 'icoAdd'", TextView.class);
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_controlButton, "field 'controlButton' and method 'onViewClicked'");
    target.controlButton = finder.castView(view, R.id.button_controlButton, "field 'controlButton'", Button.class);
    viewButtonControlButton = view;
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

    target.iconBack = null;
    target.rvAddress = null;
    target.icoAdd = null;
    target.add = null;
    target.controlButton = null;

    // Removing the listeners lets go of the anonymous classes that capture target; without this a
    // view could keep the activity reachable.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewButtonControlButton.setOnClickListener(null);
    viewButtonControlButton = null;

    this.target = null;
  }
}
