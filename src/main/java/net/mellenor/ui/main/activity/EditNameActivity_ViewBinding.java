package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class EditNameActivity_ViewBinding<T extends EditNameActivity> implements Unbinder {
  protected T target;

  private View viewIconBack;

  private View viewIvAvatar;

  private View viewTvSave;

  public EditNameActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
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
    target.ivAvatar = null;
    target.etName = null;
    target.tvSave = null;

    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    this.target = null;
  }
}
