package net.mellenor.ui.main.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.mellenor.R;

public class BigAvatarActivity_ViewBinding<T extends BigAvatarActivity> implements Unbinder {
  protected T target;

  public BigAvatarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBig = finder.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBig = null;

    this.target = null;
  }
}
