/*
 * Binds PlayRuleActivity's back icon and WebView to the activity's fields and makes a tap on the
 * icon call onViewClicked. Only the icon has a listener, so only it is kept for unbind, which
 * clears both fields and then nulls target so it cannot run twice.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class PlayRuleActivity_ViewBinding<T extends PlayRuleActivity> implements Unbinder {
  protected T target;

  private View viewIconBack;

  public PlayRuleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is dropped; in PlayRuleActivity it
        // just finishes the page.
        target.onViewClicked();
      }
    });
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.webview = null;

    // Without this the icon's listener would still reference the activity.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;

    this.target = null;
  }
}
