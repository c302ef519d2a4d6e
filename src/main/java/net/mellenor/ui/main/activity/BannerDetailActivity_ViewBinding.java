/*
 * Finds the banner page's web view and back icon in the source and stores them on the target
 * activity. Clicks on the back icon go to the target's no-argument onViewClicked. unbind clears
 * those fields, the listener and then the target, so it may run only once.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class BannerDetailActivity_ViewBinding<T extends BannerDetailActivity> implements Unbinder {
  protected T target;

  private View view2131820740;

  public BannerDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'", TextView.class);
    // Kept so that unbind can remove the click listener.
    view2131820740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because this screen has only one clickable view and the handler needs
        // no ID to tell views apart.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.iconBack = null;

    view2131820740.setOnClickListener(null);
    view2131820740 = null;

    this.target = null;
  }
}
