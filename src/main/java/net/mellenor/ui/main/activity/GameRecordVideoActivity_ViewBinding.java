package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class GameRecordVideoActivity_ViewBinding<T extends GameRecordVideoActivity> implements Unbinder {
  protected T target;

  private View viewIconBack;

  private View viewIconShare;

  private View viewFl;

  public GameRecordVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    view = finder.findRequiredView(source, R.id.icon_share, "field 'iconShare' and method 'onViewClicked'");
    target.iconShare = finder.castView(view, R.id.icon_share, "field 'iconShare'", TextView.class);
    viewIconShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconRaw = finder.findRequiredViewAsType(source, R.id.icon_raw, "field 'iconRaw'", TextView.class);
    target.vedioview = finder.findRequiredViewAsType(source, R.id.vedioview, "field 'vedioview'", VideoView.class);
    view = finder.findRequiredView(source, R.id.fl, "field 'fl' and method 'onViewClicked'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'", FrameLayout.class);
    viewFl = view;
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
    target.iconShare = null;
    target.iconRaw = null;
    target.vedioview = null;
    target.fl = null;

    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewIconShare.setOnClickListener(null);
    viewIconShare = null;
    viewFl.setOnClickListener(null);
    viewFl = null;

    this.target = null;
  }
}
