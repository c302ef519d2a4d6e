/*
 * Connects an AwardListFragment to its views: the constructor looks up the award list, the two
 * text buttons and the button row in source via Finder and writes them into the target's fields.
 * Both buttons send clicks through debounced listeners to target.onViewClicked. unbind reverses
 * this and can run only once; a second call throws because target is already null.
 */
package net.mellenor.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.SwipeRecyclerView;

public class AwardListFragment_ViewBinding<T extends AwardListFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewTvExchange;

  private View viewTvControl;

  public AwardListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvAward = finder.findRequiredViewAsType(source, R.id.rv_award, "field 'rvAward'", SwipeRecyclerView.class);
    // The description string names the field and method and appears in Finder's error when the id
    // is missing from source.
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_control, "field 'tvControl' and method 'onViewClicked'");
    target.tvControl = finder.castView(view, R.id.tv_control, "field 'tvControl'", TextView.class);
    viewTvControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButton = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAward = null;
    target.tvExchange = null;
    target.tvControl = null;
    target.llButton = null;

    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
    viewTvControl.setOnClickListener(null);
    viewTvControl = null;

    this.target = null;
  }
}
