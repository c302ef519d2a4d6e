/*
 * Looks up the chat screen's phrase list, send bubble, input, scroll view and root layout in the
 * source and assigns them to the target activity. Clicks on the send bubble go to the target's
 * onViewClicked. unbind clears those fields, removes the listener from the stored bubble view and
 * nulls the target, so a second call throws IllegalStateException.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class ChattingActivity_ViewBinding<T extends ChattingActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the send bubble only so that unbind can detach its listener.
   */
  private View view2131820793;

  public ChattingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvCommonText = finder.findRequiredViewAsType(source, R.id.rv_common_text, "field 'rvCommonText'", RecyclerView.class);
    // The bubble is fetched untyped first, so the same reference can be cast for the field and
    // also kept for the listener.
    view = finder.findRequiredView(source, R.id.tv_bubble_two, "field 'tvBubbleTwo' and method 'onViewClicked'");
    target.tvBubbleTwo = finder.castView(view, R.id.tv_bubble_two, "field 'tvBubbleTwo'", TextView.class);
    view2131820793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The ID scollview binds to the field scrollView. Each lookup here fails if its ID is absent
    // from the layout.
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scollview, "field 'scrollView'", ScrollView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCommonText = null;
    target.tvBubbleTwo = null;
    target.etContent = null;
    target.scrollView = null;
    target.rl = null;

    view2131820793.setOnClickListener(null);
    view2131820793 = null;

    this.target = null;
  }
}
