/*
 * Wires a VideoPlayActivity's view fields to views found by id in the given source, and routes
 * taps on the close icon to the activity's onViewClicked. unbind undoes both by nulling the fields
 * and detaching the listener. The constructor must run before unbind, and unbind works only once,
 * because it clears the target and then refuses a second call.
 */
package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import net.mellenor.R;

public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  private View view2131820795;

  public VideoPlayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.vedioview = finder.findRequiredViewAsType(source, R.id.vedioview, "field 'vedioview'", VideoView.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    // The close view is looked up once, so the same view serves the field cast, the click wiring
    // and the stored reference that unbind uses to detach the listener.
    view = finder.findRequiredView(source, R.id.icon_close, "field 'iconClose' and method 'onViewClicked'");
    target.iconClose = finder.castView(view, R.id.icon_close, "field 'iconClose'", TextView.class);
    view2131820795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vedioview = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTimes = null;
    target.iconClose = null;

    // Detaching the listener drops the view's hold on the anonymous listener, which refers to the
    // activity.
    view2131820795.setOnClickListener(null);
    view2131820795 = null;

    this.target = null;
  }
}
