/*
 * Binds RechargeActivity's back, bill and question icons, its RecyclerView and its tvExtra text to
 * the activity's fields. All three icons get a debouncing listener that hands the clicked view to
 * the one onViewClicked, which picks the action by that view. The icon views are kept in this
 * object so unbind can remove their listeners; the list and text need no listener and are only
 * set. unbind runs once: it clears every field it set, then nulls target, and a second call throws
 * IllegalStateException.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  private View viewIconBack;

  private View viewIconBill;

  private View viewIconQuestion;

  public RechargeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each icon listener calls the same handler with its own view, so the handler tells the
        // three apart by the view.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_bill, "field 'iconBill' and method 'onViewClicked'");
    target.iconBill = finder.castView(view, R.id.icon_bill, "field 'iconBill'", TextView.class);
    viewIconBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_question, "field 'iconQuestion' and method 'onViewClicked'");
    target.iconQuestion = finder.castView(view, R.id.icon_question, "field 'iconQuestion'", TextView.class);
    viewIconQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If R.id.rv or R.id.tv_extra is absent from the layout, or is not of the named type, the
    // lookup fails with the quoted field name.
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvExtra = finder.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here keeps the later setOnClickListener
    // calls from hitting views that were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.iconBill = null;
    target.iconQuestion = null;
    target.rv = null;
    target.tvExtra = null;

    // The listeners are removed because each one holds the activity through target.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewIconBill.setOnClickListener(null);
    viewIconBill = null;
    viewIconQuestion.setOnClickListener(null);
    viewIconQuestion = null;

    this.target = null;
  }
}
