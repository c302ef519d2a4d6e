/*
 * Login screen offering WeChat or QQ authorization and phone-number login; in bind mode (intent
 * extra "type" true) it shows only a phone-binding form. Entered numbers go to LoginPresenter, and
 * results come back through the LoginContract.View callbacks checkPhone, goCodeActivity,
 * goMainActivity and error. WeChat results arrive as an EventBus event and QQ results through
 * BaseUiListener. Both store loginType and authOpenId and then call thirdPartyLogin. Those two
 * fields, plus isBindPhone and imRoomId, are forwarded to CodeActivity so the verification step
 * knows which flow it belongs to. initEventAndData creates both SDK clients and the listener that
 * the click handlers later use.
 */
package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.UserToken;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.LoginPresenter;
import net.mellenor.presenter.contract.LoginContract;
import net.mellenor.service.GeTuiPushService;
import net.mellenor.util.InputUtil;
import net.mellenor.util.NumUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    /**
     * Request code matched in onRequestPermissionsResult; any other code is passed to the
     * superclass.
     */
    private static final int REQUEST_PERMISSION = 1;
    @BindView(R.id.et_phont_num)
    EditText etPhontNum;
    @BindView(R.id.tv_confrim)
    TextView tvConfrim;
    @BindView(R.id.icon_close)
    TextView iconCloes;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_sign_login_ch)
    TextView tvSignLoginCh;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    /**
     * Set from the "type" extra and forwarded unchanged to CodeActivity.
     */
    private boolean isBindPhone = false;
    private String imRoomId;


    /**
     * Becomes 0 when the "login_type" extra is absent, because getIntExtra defaults to 0; the
     * third-party callbacks later overwrite it with 1 or 2.
     */
    Integer loginType = null; //1微信登录 2QQ登录

    /**
     * Holds the WeChat code from onMessage or the QQ openid from BaseUiListener. A non-empty value
     * makes confirm run the binding check instead of a plain code request.
     */
    String authOpenId = null;

    IWXAPI mWxApi;  //微信
    Tencent mTencent;  //腾讯
    /**
     * Shared by qqLogin and onActivityResult so the QQ result reaches the same listener.
     */
    IUiListener iuiListener;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        imRoomId = getIntent().getStringExtra("im_room_id");
        StringBuilder stringBuilder = new StringBuilder();
        tvDis.setText(Html.fromHtml(stringBuilder.append("或使用 ").append("<span><font color='#9ea8b5'><u>手机号登录(仅限老用户)</u></font></span>").toString()));
        isBindPhone = getIntent().getBooleanExtra("type", false);
        loginType = getIntent().getIntExtra("login_type", 0);
        // The "wechat_code" key carries the stored id for QQ as well as WeChat, the same key
        // goCodeActivity writes.
        authOpenId = getIntent().getStringExtra("wechat_code");
        // Bind mode changes the title and subtitle and hides all three alternative-login controls,
        // leaving only the phone form.
        if (isBindPhone) {
            tvSignLoginCh.setText("绑定手机号");
            tvSubTitle.setText("领取 3 次免费抓取机会");
            tvWechat.setVisibility(View.GONE);
            tvQq.setVisibility(View.GONE);
            tvDis.setVisibility(View.GONE);

        }
        iconCloes.setTypeface(typeface);
        iuiListener = new BaseUiListener();
        etPhontNum.setInputType(InputType.TYPE_CLASS_PHONE);
        // The watcher only restyles the confirm button and never blocks input.
        etPhontNum.addTextChangedListener(new TextChange());
        registToWX();
        registToQQ();
        // Registration lets onMessage receive the WeChat code; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setFinishOnTouchOutside(false);
    }

    private void registToWX() {
        mWxApi = WXAPIFactory.createWXAPI(mContext, null);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void registToQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }


    //绑定 点击事件
    @OnClick({R.id.icon_close, R.id.tv_confrim, R.id.tv_wechat, R.id.tv_qq, R.id.tv_dis, R.id.tv_forget_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_close:
                finish();
                break;
            case R.id.tv_confrim:
                // An invalid number only shows a toast. With no third-party id a code is requested
                // at once; otherwise the server first checks the binding, and checkPhone continues
                // from there.
                if (NumUtil.isMobileNO(VdsAgent.trackEditTextSilent(etPhontNum).toString())) {
                    if (TextUtils.isEmpty(authOpenId)) {
                        mPresenter.getCode(VdsAgent.trackEditTextSilent(etPhontNum).toString());
                    } else {
                        mPresenter.isBounded(VdsAgent.trackEditTextSilent(etPhontNum).toString(), loginType, authOpenId);
                    }

                } else {
                    showToast("请正确填写手机号码", R.color.mainRed);
                }
                break;
            case R.id.tv_wechat:
                wxLogin();
                break;
            case R.id.tv_qq:
                qqLogin();
                break;
            // Swaps the third-party buttons for the phone form, focuses the field and toggles the
            // soft keyboard so typing can start right away.
            case R.id.tv_dis:
                tvWechat.setVisibility(View.GONE);
                tvQq.setVisibility(View.GONE);
                tvDis.setVisibility(View.GONE);
                etPhontNum.setVisibility(View.VISIBLE);
                tvConfrim.setVisibility(View.VISIBLE);
                tvSubTitle.setVisibility(View.GONE);
                tvSignLoginCh.setText("登录");
                if (!etPhontNum.isFocused()) {
                    etPhontNum.requestFocus();
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    @Override
    public void showError(String msg) {
    }

    /**
     * 跳转验证码页面去登录
     *
     * @param user
     */
    @Override
    public void goCodeActivity(User user) {
        //跳转

        Intent intent = new Intent(this, CodeActivity.class);
        // The typed phone number is sent under the "user_id" key.
        intent.putExtra("user_id", VdsAgent.trackEditTextSilent(etPhontNum).toString());
        intent.putExtra("type", isBindPhone);
        intent.putExtra("login_type", loginType);
        intent.putExtra("wechat_code", authOpenId);
        intent.putExtra("im_room_id", imRoomId);
        VdsAgent.startActivity(this, intent);
        // Finishing removes this screen, so going back from CodeActivity does not return here.
        finish();
    }

    /**
     * 错误回调
     *
     * @param message
     */
    @Override
    public void error(String message) {
        showToast(message, R.color.mainRed);
    }

    @Override
    public void goMainActivity(UserToken userToken) {
        // Binds the push alias to the user id. It then posts event 4096 with the token for
        // subscribers and closes the screen.
        PushManager.getInstance().bindAlias(getApplicationContext(), userToken.getId());
        showToast("成功登录", R.color.mainGreen);
        EventBus.getDefault().post(new EventBusBaseBean<>(4096, userToken, ""));
        finish();
    }

    /**
     * @param myHttpResponse 第三方登录是否绑定过手机号码回调
     */
    @Override
    public void checkPhone(MyHttpResponse myHttpResponse) {
        // Only code 200 continues to the verification-code request; any other code shows the
        // server message and keeps this screen open.
        if (myHttpResponse.getCode() == 200) {
            mPresenter.getCode(VdsAgent.trackEditTextSilent(etPhontNum).toString());
        } else {
            showToast(myHttpResponse.getMessage(), R.color.mainRed);
        }
    }

    /**
     * 点击edittext外的区域隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. If InputUtil approves hiding for the focused view and
        // hideInputMethod returns true, the touch is consumed and the tapped view never gets it;
        // otherwise dispatch proceeds normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (InputUtil.isShouldHideInput3(v, tvConfrim, ev)) {
                if (InputUtil.hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 手机号输入监听
     */
    private class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length alone decides the style: 10 characters keep the gray background and the 11th
            // switches it to purple. NumUtil still validates the number on confirm.
            if (etPhontNum.length() == 11) {
                tvConfrim.setBackgroundResource(R.drawable.shape_btn_purple_100);
            } else {
                tvConfrim.setBackgroundResource(R.drawable.shape_btn_gray);
            }
        }
    }


    /**
     * 微信登录
     */
    private void wxLogin() {
        // No request is sent unless WeChat is installed; the returned code arrives later through
        // onMessage.
        if (!mWxApi.isWXAppInstalled()) {
            Toast.makeText(mContext, "请先安装微信", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "mellenor_weixin_login";
            mWxApi.sendReq(req);
        }
    }

    /**
     * QQ登录
     */
    private void qqLogin() {
        // The result reaches iuiListener through onActivityResult.
        mTencent.login(mContext, "get_user_info", iuiListener);
    }

    /**
     * 接受发过来的事件
     * 接收微信登录返回的code
     */
    @Subscribe
    public void onMessage(EventBusBaseBean<String> eventBusBaseBean) {
        // Other event codes are ignored. The WeChat code goes in the second argument of
        // thirdPartyLogin, while QQ puts its openid in the third.
        if (eventBusBaseBean.getCode() == 85) {
            loginType = 1;
            authOpenId = eventBusBaseBean.getBody();
            mPresenter.thirdPartyLogin(loginType, authOpenId, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEventAndData so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to the QQ SDK first. For request code 10100 with RESULT_OK the
        // data also goes to handleResultData with the same listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        if (requestCode == 10100) {
            if (resultCode == RESULT_OK) {
                Tencent.handleResultData(data, iuiListener);
            }
        }
    }

    /**
     * QQ登录回调
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
            // The result is cast to JSONObject and its "openid" is read. If that key is missing,
            // the JSONException ends the call without a login request, after the success toast has
            // shown.
            JSONObject obj = (JSONObject) o;
            try {
                authOpenId = obj.getString("openid");
                loginType = 2;
                mPresenter.thirdPartyLogin(loginType, null, authOpenId);
            } catch (JSONException e) {
            }
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // Push is initialized the same way whether or not both permissions were granted, so a
            // denial does not stop push setup.
            if (grantResults.length == 2 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
            } else {
                PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
