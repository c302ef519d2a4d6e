/*
 * Looks up the award screen's views in the given source through the Finder and stores them on the
 * target activity. Clicks on the question title, the go icon and the five round avatars are routed
 * to the target's onViewClicked(View). The constructor does every lookup and wires every listener
 * at once, and each clickable view is also kept in a private field so unbind can later detach its
 * listener. unbind reverses the constructor: it nulls every target field, clears each stored
 * listener, then drops the target. A second call to unbind therefore throws IllegalStateException,
 * so the binding is built once and unbound at most once.
 */
package net.mellenor.ui.main.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import net.mellenor.R;

public class AwardUserActivity_ViewBinding<T extends AwardUserActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view only so that unbind can remove the listener the
   * constructor attached to it.
   */
  private View view2131820768;

  private View view2131820778;

  private View view2131820779;

  private View view2131820780;

  private View view2131820781;

  private View view2131820782;

  private View view2131820783;

  /**
   * findRequiredViewAsType and findRequiredView fail when an ID is missing from source or its view
   * has the wrong type, so every view listed here must exist in the layout. The text arguments
   * name the field and method for that failure message. target is final because the anonymous
   * listeners below capture it.
   */
  public AwardUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivTag = finder.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.ivTop = finder.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvFlag = finder.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    // A clickable view takes two steps. findRequiredView fetches the plain View, castView narrows
    // it for the typed field, and the untyped reference is kept for the listener.
    view = finder.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle' and method 'onViewClicked'");
    target.tvQuestionTitle = finder.castView(view, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    view2131820768 = view;
    // doClick passes the clicked View through, so the single onViewClicked method can tell the
    // seven clickable views apart by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuestion = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rlChild = finder.findRequiredViewAsType(source, R.id.rl_child, "field 'rlChild'", RelativeLayout.class);
    target.tvSuccessCount = finder.findRequiredViewAsType(source, R.id.tv_success_count, "field 'tvSuccessCount'", TextView.class);
    target.tvSuccessPercent = finder.findRequiredViewAsType(source, R.id.tv_success_percent, "field 'tvSuccessPercent'", TextView.class);
    target.tvExtra = finder.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
    target.iconArrawRight = finder.findRequiredViewAsType(source, R.id.icon_arraw_right, "field 'iconArrawRight'", TextView.class);
    // This follows the same pattern as the title. The go icon is typed as a TextView and shares
    // the onViewClicked handler.
    view = finder.findRequiredView(source, R.id.icon_go, "field 'iconGo' and method 'onViewClicked'");
    target.iconGo = finder.castView(view, R.id.icon_go, "field 'iconGo'", TextView.class);
    view2131820778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five avatar views repeat the lookup, cast, store and listener steps, and differ only in
    // ID and field.
    view = finder.findRequiredView(source, R.id.civ_avatar1, "field 'civAvatar1' and method 'onViewClicked'");
    target.civAvatar1 = finder.castView(view, R.id.civ_avatar1, "field 'civAvatar1'", CircleImageView.class);
    view2131820779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_avatar2, "field 'civAvatar2' and method 'onViewClicked'");
    target.civAvatar2 = finder.castView(view, R.id.civ_avatar2, "field 'civAvatar2'", CircleImageView.class);
    view2131820780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_avatar3, "field 'civAvatar3' and method 'onViewClicked'");
    target.civAvatar3 = finder.castView(view, R.id.civ_avatar3, "field 'civAvatar3'", CircleImageView.class);
    view2131820781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_avatar4, "field 'civAvatar4' and method 'onViewClicked'");
    target.civAvatar4 = finder.castView(view, R.id.civ_avatar4, "field 'civAvatar4'", CircleImageView.class);
    view2131820782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_avatar5, "field 'civAvatar5' and method 'onViewClicked'");
    target.civAvatar5 = finder.castView(view, R.id.civ_avatar5, "field 'civAvatar5'", CircleImageView.class);
    view2131820783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views need no click handling, so they only use the typed lookup.
    target.iconArrawRight1 = finder.findRequiredViewAsType(source, R.id.icon_arraw_right1, "field 'iconArrawRight1'", TextView.class);
    target.iconArrawRight2 = finder.findRequiredViewAsType(source, R.id.icon_arraw_right2, "field 'iconArrawRight2'", TextView.class);
    target.iconArrawRight3 = finder.findRequiredViewAsType(source, R.id.icon_arraw_right3, "field 'iconArrawRight3'", TextView.class);
    target.iconArrawRight4 = finder.findRequiredViewAsType(source, R.id.icon_arraw_right4, "field 'iconArrawRight4'", TextView.class);
    target.iconArrawRight5 = finder.findRequiredViewAsType(source, R.id.icon_arraw_right5, "field 'iconArrawRight5'", TextView.class);
    target.llState = finder.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.cl = finder.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here makes a double unbind fail at once
    // instead of calling into listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity's view references be released after unbinding.
    target.ivAvatar = null;
    target.ivTag = null;
    target.ivTop = null;
    target.tvFlag = null;
    target.tvQuestionTitle = null;
    target.tvQuestion = null;
    target.rl = null;
    target.rlChild = null;
    target.tvSuccessCount = null;
    target.tvSuccessPercent = null;
    target.tvExtra = null;
    target.iconArrawRight = null;
    target.iconGo = null;
    target.civAvatar1 = null;
    target.civAvatar2 = null;
    target.civAvatar3 = null;
    target.civAvatar4 = null;
    target.civAvatar5 = null;
    target.iconArrawRight1 = null;
    target.iconArrawRight2 = null;
    target.iconArrawRight3 = null;
    target.iconArrawRight4 = null;
    target.iconArrawRight5 = null;
    target.llState = null;
    target.cl = null;

    // Each stored view has its listener set to null first, which drops the listener's captured
    // reference to the target. The field itself is cleared after that.
    view2131820768.setOnClickListener(null);
    view2131820768 = null;
    view2131820778.setOnClickListener(null);
    view2131820778 = null;
    view2131820779.setOnClickListener(null);
    view2131820779 = null;
    view2131820780.setOnClickListener(null);
    view2131820780 = null;
    view2131820781.setOnClickListener(null);
    view2131820781 = null;
    view2131820782.setOnClickListener(null);
    view2131820782 = null;
    view2131820783.setOnClickListener(null);
    view2131820783 = null;

    // Nulling target last marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
