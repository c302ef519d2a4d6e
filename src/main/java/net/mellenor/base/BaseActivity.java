package net.mellenor.base;

import android.content.Intent;
import android.widget.Toast;

import javax.inject.Inject;

import net.mellenor.app.App;
import net.mellenor.di.component.ActivityComponent;
import net.mellenor.di.component.DaggerActivityComponent;
import net.mellenor.ui.main.activity.LoginActivity;
import net.mellenor.util.ToastUtil;

/**
 * A screen with a presenter: the presenter is injected and attached before initEventAndData runs,
 * and detached when the screen is destroyed.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {

    @Inject
    protected T mPresenter;
    /** Set when the screen leaves for the login screen, so it reloads its data on return. */
    protected boolean isRefreshData;

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .build();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onViewCreated() {
        super.onViewCreated();
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public void showToast(String msg, int colorRes) {
        new ToastUtil(this, Toast.LENGTH_SHORT, msg, colorRes).show();
    }

    @Override
    public void goLoginActivity() {
        isRefreshData = true;
        startActivity(new Intent(this, LoginActivity.class));
    }

    protected abstract void initInject();
}
