/*
 * Binds the room screen's views into a RoomActivity, routes their clicks to it, and undoes both in
 * unbind. The constructor looks up each view by id in the given source through the Finder, casts
 * it to the declared widget type and assigns it to the matching field on the target. Fourteen of
 * the views also get a debouncing click listener that forwards to the single onViewClicked(View)
 * method, so the activity tells them apart by view id. Those fourteen views are kept in private
 * fields so unbind can detach their listeners, and unbind may run only once.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.mellenor.R;

/**
 * Class representing view bindings of type {@link net.mellenor.ui.main.activity.RoomActivity}.
 */
@SuppressWarnings("unchecked")
public class RoomActivity_ViewBinding<T extends RoomActivity> implements Unbinder {
  /**
   * The activity being bound; unbind reads it to clear the fields and then sets it to null, which
   * is how a second unbind is detected.
   */
  protected T target;

  /**
   * This and the following View fields hold only the views that carry a click listener, so unbind
   * can remove each one. That includes rl_white, which has no field on the target.
   */
  private View iconBackView;

  private View controlButtonView;

  private View llDefaultView;

  private View iconRightView;

  private View tvAddWabiView;

  private View iconGoVedioView;

  private View iconSettingView;

  private View tvBubbleView;

  private View iconView2View;

  private View ivFirstView;

  private View ivSecondView;

  private View ivThirdView;

  private View ivFirstCatchView;

  private View rlWhiteView;

  /**
   * Every lookup uses a required variant, so a missing id or a wrong widget type throws here, with
   * the description string in the error message.
   */
  public RoomActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A clickable view is first found untyped so the same reference can be cast into the target
    // field and also stored for listener removal. Its description names both the field and the
    // handler method.
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    iconBackView = view;
    // The listener captures the final constructor parameter rather than this.target, so it keeps
    // calling the activity until unbind detaches it. The debouncing base class filters rapid
    // repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler uses the one-step typed lookup and is not remembered here,
    // because unbind only has to null its target field.
    target.iconView = finder.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", TextView.class);
    view = finder.findRequiredView(source, R.id.button_controlButton, "field 'controlButton' and method 'onViewClicked'");
    target.controlButton = finder.castView(view, R.id.button_controlButton, "field 'controlButton'", TextView.class);
    controlButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVideoView is bound as the player library's texture-based video view, so a layout that
    // declares a different class for this id makes the cast fail.
    target.mVideoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", PLVideoTextureView.class);
    target.mLoadingView = finder.findRequiredViewAsType(source, R.id.LoadingView, "field 'mLoadingView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = finder.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flExtra = finder.findRequiredViewAsType(source, R.id.fl_extra, "field 'flExtra'", FrameLayout.class);
    target.iconTag = finder.findRequiredViewAsType(source, R.id.icon_tag, "field 'iconTag'", TextView.class);
    view = finder.findRequiredView(source, R.id.icon_right, "field 'iconRight' and method 'onViewClicked'");
    target.iconRight = finder.castView(view, R.id.icon_right, "field 'iconRight'", RelativeLayout.class);
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_wabi, "field 'tvAddWabi' and method 'onViewClicked'");
    target.tvAddWabi = finder.castView(view, R.id.tv_add_wabi, "field 'tvAddWabi'", TextView.class);
    tvAddWabiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_go_vedio, "field 'iconGoVedio' and method 'onViewClicked'");
    target.iconGoVedio = finder.castView(view, R.id.icon_go_vedio, "field 'iconGoVedio'", TextView.class);
    iconGoVedioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSwitch = finder.findRequiredViewAsType(source, R.id.fl_switch, "field 'flSwitch'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.icon_setting, "field 'iconSetting' and method 'onViewClicked'");
    target.iconSetting = finder.castView(view, R.id.icon_setting, "field 'iconSetting'", TextView.class);
    iconSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bubble, "field 'tvBubble' and method 'onViewClicked'");
    target.tvBubble = finder.castView(view, R.id.tv_bubble, "field 'tvBubble'", TextView.class);
    tvBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three state views are plain field bindings, so they need no entry in unbind's listener
    // section.
    target.rlState = finder.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivState = finder.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.icon_view2, "field 'iconView2' and method 'onViewClicked'");
    target.iconView2 = finder.castView(view, R.id.icon_view2, "field 'iconView2'", TextView.class);
    iconView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconWechat = finder.findRequiredViewAsType(source, R.id.icon_wechat, "field 'iconWechat'", TextView.class);
    // ivFirst, ivSecond, ivThird and ivFirstCatch are ImageViews, yet they share the same
    // onViewClicked handler as the TextView buttons.
    view = finder.findRequiredView(source, R.id.iv_first, "field 'ivFirst' and method 'onViewClicked'");
    target.ivFirst = finder.castView(view, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    ivFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_second, "field 'ivSecond' and method 'onViewClicked'");
    target.ivSecond = finder.castView(view, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    ivSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_third, "field 'ivThird' and method 'onViewClicked'");
    target.ivThird = finder.castView(view, R.id.iv_third, "field 'ivThird'", ImageView.class);
    ivThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_first_catch, "field 'ivFirstCatch' and method 'onViewClicked'");
    target.ivFirstCatch = finder.castView(view, R.id.iv_first_catch, "field 'ivFirstCatch'", ImageView.class);
    ivFirstCatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // rvComment is only bound here, and this class sets no adapter or layout manager on it.
    target.rvComment = finder.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // rl_white is bound only for its click: it is assigned to no target field, yet its listener is
    // still tracked in rlWhiteView and removed in unbind.
    view = finder.findRequiredView(source, R.id.rl_white, "method 'onViewClicked'");
    rlWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings in three steps: it nulls every view field on the target, detaches and
   * drops each stored click listener, then clears target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException
    // instead of reaching the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the 25 target fields drops the activity's references to the bound views.
    target.iconBack = null;
    target.iconView = null;
    target.controlButton = null;
    target.mVideoView = null;
    target.mLoadingView = null;
    target.llDefault = null;
    target.flExtra = null;
    target.iconTag = null;
    target.iconRight = null;
    target.tvAddWabi = null;
    target.iconGoVedio = null;
    target.flSwitch = null;
    target.iconSetting = null;
    target.tvBubble = null;
    target.rlState = null;
    target.tvState = null;
    target.ivState = null;
    target.iconView2 = null;
    target.iconWechat = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.ivFirstCatch = null;
    target.tvCount = null;
    target.rvComment = null;

    // Each anonymous listener holds a reference to the activity, so removing it stops the view
    // from referring back to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    controlButtonView.setOnClickListener(null);
    controlButtonView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    tvAddWabiView.setOnClickListener(null);
    tvAddWabiView = null;
    iconGoVedioView.setOnClickListener(null);
    iconGoVedioView = null;
    iconSettingView.setOnClickListener(null);
    iconSettingView = null;
    tvBubbleView.setOnClickListener(null);
    tvBubbleView = null;
    iconView2View.setOnClickListener(null);
    iconView2View = null;
    ivFirstView.setOnClickListener(null);
    ivFirstView = null;
    ivSecondView.setOnClickListener(null);
    ivSecondView = null;
    ivThirdView.setOnClickListener(null);
    ivThirdView = null;
    ivFirstCatchView.setOnClickListener(null);
    ivFirstCatchView = null;
    rlWhiteView.setOnClickListener(null);
    rlWhiteView = null;

    // Clearing target last releases the activity and arms the already-cleared check above.
    this.target = null;
  }
}
