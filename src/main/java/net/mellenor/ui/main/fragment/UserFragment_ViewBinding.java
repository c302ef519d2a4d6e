/*
 * Binds UserFragment's profile screen: the constructor finds each view in source and stores most
 * of them in the target's fields. Eleven of those views get a debounced click listener that calls
 * target.onViewClicked with the tapped view. Each clickable view is also kept in a field of this
 * binding, so unbind can clear the target's seventeen fields, remove every listener and then drop
 * the target. The target can be unbound only once.
 */
package net.mellenor.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  protected T target;

  /**
   * There is one kept reference per clickable view, eleven in all, and only unbind reads them, to
   * remove each listener.
   */
  private View viewIconNotification;

  private View viewTvName;

  private View viewRl1;

  private View viewRl2;

  private View viewRl4;

  private View viewTvAbout;

  private View viewIvAvatar;

  private View viewTvAddWabi;

  private View viewTvInvite;

  private View viewTvMyAddress;

  private View viewRl5;

  /**
   * target is final so the listeners can capture it. They all call the same onViewClicked, and the
   * tapped view passed in is the only thing that tells the sources apart.
   */
  public UserFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first and then cast with castView, since the plain View
    // is needed for the listener and the kept reference.
    view = finder.findRequiredView(source, R.id.icon_notification, "field 'iconNotification' and method 'onViewClicked'");
    target.iconNotification = finder.castView(view, R.id.icon_notification, "field 'iconNotification'", TextView.class);
    viewIconNotification = view;
    // A repeat tap that arrives before the main thread has re-enabled the listener is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handler are fetched already typed in one call.
    target.iconLeft1 = finder.findRequiredViewAsType(source, R.id.icon_left1, "field 'iconLeft1'", TextView.class);
    target.tvMyAward = finder.findRequiredViewAsType(source, R.id.tv_my_award, "field 'tvMyAward'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onViewClicked'");
    target.rl1 = finder.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    viewRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconLeft2 = finder.findRequiredViewAsType(source, R.id.icon_left2, "field 'iconLeft2'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'onViewClicked'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    viewRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconLeft4 = finder.findRequiredViewAsType(source, R.id.icon_left4, "field 'iconLeft4'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'onViewClicked'");
    target.rl4 = finder.castView(view, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    viewRl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconLeft5 = finder.findRequiredViewAsType(source, R.id.icon_left5, "field 'iconLeft5'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl is only stored and gets no listener, unlike rl1, rl2, rl4 and rl5.
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAddWabi must be a TextView in the layout, or castView fails.
    view = finder.findRequiredView(source, R.id.tv_add_wabi, "field 'tvAddWabi' and method 'onViewClicked'");
    target.tvAddWabi = finder.castView(view, R.id.tv_add_wabi, "field 'tvAddWabi'", TextView.class);
    viewTvAddWabi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    viewTvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_my_address, "field 'tvMyAddress' and method 'onViewClicked'");
    target.tvMyAddress = finder.castView(view, R.id.tv_my_address, "field 'tvMyAddress'", TextView.class);
    viewTvMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl5 only gets a click handler. It has no field in the target, so unbind does not clear a
    // target field for it and reaches it only through viewRl5.
    view = finder.findRequiredView(source, R.id.rl5, "method 'onViewClicked'");
    viewRl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target's fields are cleared first, then listeners are removed through the kept views, then
   * the target is dropped; after this the binding cannot be reused.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any kept view that is already null would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconNotification = null;
    target.tvName = null;
    target.iconLeft1 = null;
    target.tvMyAward = null;
    target.rl1 = null;
    target.iconLeft2 = null;
    target.rl2 = null;
    target.iconLeft4 = null;
    target.rl4 = null;
    target.iconLeft5 = null;
    target.tvAbout = null;
    target.rl = null;
    target.ivAvatar = null;
    target.tvAddWabi = null;
    target.tvInvite = null;
    target.title = null;
    target.tvMyAddress = null;

    // Removing each listener stops the views from referring to the anonymous classes that hold
    // target.
    viewIconNotification.setOnClickListener(null);
    viewIconNotification = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewRl1.setOnClickListener(null);
    viewRl1 = null;
    viewRl2.setOnClickListener(null);
    viewRl2 = null;
    viewRl4.setOnClickListener(null);
    viewRl4 = null;
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvAddWabi.setOnClickListener(null);
    viewTvAddWabi = null;
    viewTvInvite.setOnClickListener(null);
    viewTvInvite = null;
    viewTvMyAddress.setOnClickListener(null);
    viewTvMyAddress = null;
    viewRl5.setOnClickListener(null);
    viewRl5 = null;

    // Clearing target last is what lets the null check at the top catch a repeated call.
    this.target = null;
  }
}
