package net.mellenor.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.mellenor.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewTvConfrim;

  private View viewIconClose;

  private View viewTvDis;

  private View viewTvQq;

  private View viewTvWechat;

  private View viewTvForgetPsw;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etPhontNum = finder.findRequiredViewAsType(source, R.id.et_phont_num, "field 'etPhontNum'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_confrim, "field 'tvConfrim' and method 'onViewClicked'");
    target.tvConfrim = finder.castView(view, R.id.tv_confrim, "field 'tvConfrim'", TextView.class);
    viewTvConfrim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_close, "field 'iconCloes' and method 'onViewClicked'");
    target.iconCloes = finder.castView(view, R.id.icon_close, "field 'iconCloes'", TextView.class);
    viewIconClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_dis, "field 'tvDis' and method 'onViewClicked'");
    target.tvDis = finder.castView(view, R.id.tv_dis, "field 'tvDis'", TextView.class);
    viewTvDis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignLoginCh = finder.findRequiredViewAsType(source, R.id.tv_sign_login_ch, "field 'tvSignLoginCh'", TextView.class);
    target.tvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_forget_psw, "method 'onViewClicked'");
    viewTvForgetPsw = view;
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

    target.etPhontNum = null;
    target.tvConfrim = null;
    target.iconCloes = null;
    target.activityMain = null;
    target.ll = null;
    target.tvDis = null;
    target.tvQq = null;
    target.tvWechat = null;
    target.tvSignLoginCh = null;
    target.tvSubTitle = null;

    viewTvConfrim.setOnClickListener(null);
    viewTvConfrim = null;
    viewIconClose.setOnClickListener(null);
    viewIconClose = null;
    viewTvDis.setOnClickListener(null);
    viewTvDis = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvForgetPsw.setOnClickListener(null);
    viewTvForgetPsw = null;

    this.target = null;
  }
}
