/*
 * Settings screen that opens the name editing, address, rules and agreement pages, and shows a
 * logout button only while a user token is stored. A logout click signs out of the NIM AuthService
 * and asks the injected SettingPresenter to log out. logoutSuccess, from SettingContract.View,
 * then clears the stored user data and posts a sticky code-17 event. The activity registers with
 * EventBus in initEventAndData and unregisters in onDestroy, and its own onMessageEvent shows or
 * hides the logout button when code-17 events arrive.
 */
package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.User;
import net.mellenor.presenter.SettingPresenter;
import net.mellenor.presenter.contract.SettingContract;
import net.mellenor.util.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.fl0)
    FrameLayout fl0;
    @BindView(R.id.fl1)
    FrameLayout fl1;
    @BindView(R.id.fl2)
    FrameLayout fl2;
    @BindView(R.id.fl3)
    FrameLayout fl3;
    @BindView(R.id.icon_left)
    TextView iconLeft;
    @BindView(R.id.icon_left0)
    TextView iconLeft0;
    @BindView(R.id.icon_left1)
    TextView iconLeft1;
    @BindView(R.id.icon_left2)
    TextView iconLeft2;
    @BindView(R.id.icon_left3)
    TextView iconLeft3;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData() {
        // onMessageEvent can receive events only after this registration, which is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        iconBack.setTypeface(typeface);
        iconLeft0.setTypeface(typeface);
        iconLeft.setTypeface(typeface);
        iconLeft1.setTypeface(typeface);
        iconLeft2.setTypeface(typeface);
        iconLeft3.setTypeface(typeface);
        // An empty or null token counts as logged out, so the logout button is hidden.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
            tvLogout.setVisibility(View.GONE);
        } else {
            tvLogout.setVisibility(View.VISIBLE);
        }

        tvVersion.setText("2.2.5");
    }

    /**
     * fl3 and icon_left3 share one case, so tapping either opens the same page.
     */
    @OnClick({R.id.icon_back, R.id.fl, R.id.tv_logout, R.id.fl0, R.id.fl1, R.id.fl3,R.id.icon_left3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.fl:
                go2EditName();
                break;
            // Signs out of NIM right away, then leaves the clearing of local data to
            // logoutSuccess.
            case R.id.tv_logout:
                NIMClient.getService(AuthService.class).logout();
                mPresenter.logout();
                break;
            case R.id.fl0:
                go2Address();
                break;
            case R.id.fl1:
                go2PlayRule();
                break;
            case R.id.fl3:
            case R.id.icon_left3:
                go2Rule();
                break;
            default:
                break;
        }
    }

    /**
     * Both rule pages open BannerDetailActivity and pass the page address in the webview_url
     * extra.
     */
    private void go2Rule() {
        Intent intent = new Intent(this, BannerDetailActivity.class);
        intent.putExtra("webview_url","http://protocol.example/#/protocol");
        startActivity(intent);
    }

    private void go2PlayRule() {
        Intent intent = new Intent(this, BannerDetailActivity.class);
        intent.putExtra("webview_url","http://protocol.example/#/rules");
        startActivity(intent);
    }

    /**
     * Without a stored token the user is sent to login instead of the edit page. go2Address
     * applies the same check.
     */
    private void go2EditName() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
            goLoginActivity();
        } else {
            Intent intent = new Intent(mContext, EditNameActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void logoutSuccess() {
        //退出云信这里得退出云信的账号
        NIMClient.getService(AuthService.class).logout();
        // All five stored user values are set to null, so later token checks treat the user as
        // logged out.
        SharedPreferenceUtil.setUserId(null);
        SharedPreferenceUtil.setUserName(null);
        SharedPreferenceUtil.setUserToken(null);
        SharedPreferenceUtil.setUserAvatar(null);
        SharedPreferenceUtil.setUserBalance(null);
        // The event carries code 17 with a null body, which onMessageEvent reads as logged out, so
        // it hides the logout button. Because the event is sticky, EventBus keeps it for sticky
        // subscribers that register later.
        EventBus.getDefault().postSticky(new EventBusBaseBean(17, null, ""));
        showToast("退出成功", R.color.mainGreen);
        finish();
    }

    private void go2Address() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getUserToken())) {
            goLoginActivity();
        } else {
            Intent intent = new Intent(mContext, AddressActivity.class);
            intent.putExtra("address_type", false);
            startActivity(intent);
        }
    }

    /**
     * Runs on the main thread, so it can change views directly. It handles only code 17: a
     * non-null body shows the logout button and a null body hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBaseBean<User> eventBusBaseBean) {
        //退出
        if (eventBusBaseBean.getCode() == 17) {
            if (eventBusBaseBean.getBody() != null) {
                tvLogout.setVisibility(View.VISIBLE);
            } else {
                tvLogout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
