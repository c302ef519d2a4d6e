package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;
import net.mellenor.widget.SwipeRecyclerView;

public class GameRecordFailActivity_ViewBinding<T extends GameRecordFailActivity> implements Unbinder {
  protected T target;

  private View viewIconBack;

  private View viewTvAppealRecord;

  public GameRecordFailActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeRecyclerView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_appeal_record, "field 'tvAppealRecord' and method 'onViewClicked'");
    target.tvAppealRecord = finder.castView(view, R.id.tv_appeal_record, "field 'tvAppealRecord'", TextView.class);
    viewTvAppealRecord = view;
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
    target.rv = null;
    target.rl = null;
    target.tvAppealRecord = null;

    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewTvAppealRecord.setOnClickListener(null);
    viewTvAppealRecord = null;

    this.target = null;
  }
}
