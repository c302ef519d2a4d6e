/*
 * Setup is spread over three callbacks. onAttach stores the host, and onCreateView inflates
 * getLayoutId. onViewCreated binds the views, loads the icon font through mContext, runs the
 * subclass's initInject, attaches the presenter and finally calls initEventAndData. Teardown in
 * onDestroyView detaches the presenter before calling super and then unbinds the views.
 */
package net.mellenor.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.mellenor.app.App;
import net.mellenor.di.component.DaggerFragmentComponent;
import net.mellenor.di.component.FragmentComponent;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.util.ToastUtil;

/**
 * A tab or page with a presenter: inflates its layout, binds the views, injects and attaches the
 * presenter, then hands over to initEventAndData. The presenter is detached with the view.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Null until initInject runs; both attach and detach check it, so a page that injects nothing
     * still works.
     */
    @Inject
    protected T mPresenter;
    protected Activity mActivity;
    protected Context mContext;
    protected Typeface typeface;
    /** Set when the page leaves for the login screen, so it reloads its data on return. */
    protected boolean isRefreshData;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        typeface = Typeface.createFromAsset(mContext.getAssets(), "iconfont.ttf");
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Called last, so initEventAndData can use the bound views and an attached presenter.
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
        mUnBinder.unbind();
    }

    protected FragmentComponent getFragmentComponent() {
        // Builds a new component on each call; it draws on the app component that App creates in
        // onCreate.
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .build();
    }

    public void showToast(String msg, int colorRes) {
        new ToastUtil(mContext, Toast.LENGTH_SHORT, msg, colorRes).show();
    }

    @Override
    public void goLoginActivity() {
        isRefreshData = true;
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    protected abstract void initInject();

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();
}
