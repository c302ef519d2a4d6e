/*
 * Binds PreviewActivity's view fields to layout views looked up by resource id, and wires click
 * listeners on nine of them. The constructor does every lookup through the Finder against the
 * given source. Each clickable view's listener forwards to target.onViewClicked. unbind reverses
 * the work: it nulls the activity's fields, detaches the nine listeners through this class's own
 * saved references, and then clears target, so a second unbind throws.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.mellenor.R;
import net.mellenor.widget.MyDanmakuView;

/**
 * The bound type is generic so the binding also accepts subclasses of PreviewActivity.
 */
public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind treats null as already
   * unbound.
   */
  protected T target;

  /**
   * These nine fields each keep one view that received a click listener. unbind needs them because
   * it nulls the activity's own fields before it detaches the listeners.
   */
  private View view2131689700;

  private View view2131689716;

  private View view2131689704;

  private View view2131689721;

  private View view2131689719;

  private View view2131689724;

  private View view2131689698;

  private View view2131689629;

  private View view2131689729;

  /**
   * The description strings passed to the finder name the field, and the method where one applies,
   * for the error Butter Knife raises when a required id is missing or the view has the wrong
   * type.
   */
  public PreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views take two steps: an untyped lookup whose View is kept and given a listener,
    // then castView, which checks that it is the declared type.
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    view2131689629 = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the earlier click
    // has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so the activity must
        // tell the sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views with no listener use a single lookup-and-cast call, and nothing is saved for unbind.
    target.iconView = finder.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ControlButton = finder.findRequiredViewAsType(source, R.id.button_controlButton, "field 'ControlButton'", TextView.class);
    // The video view is clickable too, so it follows the two-step pattern and its View is saved.
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView' and method 'onViewClicked'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'", PLVideoTextureView.class);
    view2131689700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadingView = finder.findRequiredViewAsType(source, R.id.LoadingView, "field 'mLoadingView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = finder.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These plain bindings only assign fields; their order does not matter, because each lookup is
    // independent.
    target.num = finder.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.tvPicTitile = finder.findRequiredViewAsType(source, R.id.tv_pic_titile, "field 'tvPicTitile'", TextView.class);
    target.exatr = finder.findRequiredViewAsType(source, R.id.exatr, "field 'exatr'", TextView.class);
    target.flExtra = finder.findRequiredViewAsType(source, R.id.fl_extra, "field 'flExtra'", FrameLayout.class);
    target.iconTag = finder.findRequiredViewAsType(source, R.id.icon_tag, "field 'iconTag'", TextView.class);
    view = finder.findRequiredView(source, R.id.icon_right, "field 'iconRight' and method 'onViewClicked'");
    target.iconRight = finder.castView(view, R.id.icon_right, "field 'iconRight'", TextView.class);
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_wabi, "field 'tvAddWabi' and method 'onViewClicked'");
    target.tvAddWabi = finder.castView(view, R.id.tv_add_wabi, "field 'tvAddWabi'", TextView.class);
    view2131689719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_go_vedio, "field 'iconGoVedio' and method 'onViewClicked'");
    target.iconGoVedio = finder.castView(view, R.id.icon_go_vedio, "field 'iconGoVedio'", TextView.class);
    view2131689724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconVedio = finder.findRequiredViewAsType(source, R.id.icon_vedio, "field 'iconVedio'", TextView.class);
    target.rvVedioDetail = finder.findRequiredViewAsType(source, R.id.rv_vedio_detail, "field 'rvVedioDetail'", RecyclerView.class);
    target.flSwitch = finder.findRequiredViewAsType(source, R.id.fl_switch, "field 'flSwitch'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.icon_setting, "field 'iconSetting' and method 'onViewClicked'");
    target.iconSetting = finder.castView(view, R.id.icon_setting, "field 'iconSetting'", TextView.class);
    view2131689698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // An ImageView clickable view; castView checks the type exactly as it does for the TextView
    // cases.
    view = finder.findRequiredView(source, R.id.iv_bubble, "field 'ivBubble' and method 'onViewClicked'");
    target.ivBubble = finder.castView(view, R.id.iv_bubble, "field 'ivBubble'", ImageView.class);
    view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scollview, "field 'scrollView'", ScrollView.class);
    target.rvCommonText = finder.findRequiredViewAsType(source, R.id.rv_common_text, "field 'rvCommonText'", RecyclerView.class);
    // This is the ninth and last view given a listener, which matches the nine saved View fields.
    view = finder.findRequiredView(source, R.id.tv_bubble_two, "field 'tvBubbleTwo' and method 'onViewClicked'");
    target.tvBubbleTwo = finder.castView(view, R.id.tv_bubble_two, "field 'tvBubbleTwo'", TextView.class);
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDanmakuView = finder.findRequiredViewAsType(source, R.id.danmakuView, "field 'mDanmakuView'", MyDanmakuView.class);
    target.tvVideoTitle = finder.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    // The four avatar slots iv1 to iv4 are all bound as CircleImageView.
    target.iv1 = finder.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", CircleImageView.class);
    target.iv2 = finder.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", CircleImageView.class);
    target.iv3 = finder.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", CircleImageView.class);
    target.iv4 = finder.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", CircleImageView.class);
    target.flUserAvatar = finder.findRequiredViewAsType(source, R.id.fl_user_avatar, "field 'flUserAvatar'", FrameLayout.class);
    target.tvVedioNum = finder.findRequiredViewAsType(source, R.id.tv_vedio_num, "field 'tvVedioNum'", TextView.class);
    target.rlState = finder.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivState = finder.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", CircleImageView.class);
  }

  /**
   * Only valid once per binding; teardown runs in three steps: fields, then listeners, then
   * target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so calling unbind twice fails here instead of
    // touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the views; activity code that
    // reads them afterwards sees null.
    target.iconBack = null;
    target.iconView = null;
    target.tvTitle = null;
    target.ControlButton = null;
    target.mVideoView = null;
    target.mLoadingView = null;
    target.llDefault = null;
    target.num = null;
    target.tvPicTitile = null;
    target.exatr = null;
    target.flExtra = null;
    target.iconTag = null;
    target.iconRight = null;
    target.tvAddWabi = null;
    target.iconGoVedio = null;
    target.iconVedio = null;
    target.rvVedioDetail = null;
    target.flSwitch = null;
    target.iconSetting = null;
    target.ivBubble = null;
    target.etContent = null;
    target.scrollView = null;
    target.rvCommonText = null;
    target.tvBubbleTwo = null;
    target.mDanmakuView = null;
    target.tvVideoTitle = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.flUserAvatar = null;
    target.tvVedioNum = null;
    target.rlState = null;
    target.tvState = null;
    target.ivState = null;

    // The anonymous listeners capture target, so a view that outlived the activity would keep it
    // reachable until its listener is removed.
    view2131689629.setOnClickListener(null);
    view2131689629 = null;
    view2131689700.setOnClickListener(null);
    view2131689700 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689698.setOnClickListener(null);
    view2131689698 = null;
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;

    // Clearing target last is what arms the guard above against a repeated unbind.
    this.target = null;
  }
}
