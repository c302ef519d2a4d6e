/*
 * Verification-code screen. It reads the user id and login mode from the launching intent, starts
 * a 60-second resend countdown and submits the code through the presenter as soon as four
 * characters are typed. A tap on the code field after the countdown ends requests a new code and
 * restarts the countdown. On success it binds the push alias, posts the token on the event bus and
 * closes. On a wrong code it shows a tip and the resend label again. The back icon returns to the
 * login screen with the same extras.
 */
package net.mellenor.ui.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.UserToken;
import net.mellenor.presenter.CodePresenter;
import net.mellenor.presenter.contract.CodeContract;
import net.mellenor.service.GeTuiPushService;
import net.mellenor.util.InputUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码界面
 */
public class CodeActivity extends BaseActivity<CodePresenter> implements CodeContract.View {

    /**
     * Request code used only to match the answer in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 0x02;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_raw)
    TextView tvRaw;
    //60s倒计时
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Handler message that opens the soft keyboard; it is sent with a 300 ms delay from
     * initEventAndData.
     */
    public static final int SHOW_INPUT = 0x00;
    @BindView(R.id.icon_close)
    TextView iconColse;
    @BindView(R.id.icon_back)
    TextView iconBack;

    String code;
    /**
     * Subscription of the running countdown. Each cutTime call replaces it, and it is disposed at
     * 0 or in onDestroy. It stays null until the first cutTime, so the touch listener and
     * onDestroy depend on initEventAndData having run.
     */
    Disposable disposable;
    String userId;
    /**
     * Set in initIntent, where a missing extra gives 0; the value 0 selects the plain phone login
     * in afterTextChanged.
     */
    Integer loginType = null;
    /**
     * Holds the wechat_code extra, which goes to the presenter as the last token argument and back
     * to the login screen.
     */
    String authOpenId = null;
    /**
     * The boolean type extra, read only so it can be passed back to LoginActivity.
     */
    boolean type;

    private String imRoomId = "";

    /**
     * Bound to the thread that builds the activity, so its messages run on the main thread; only
     * SHOW_INPUT does anything.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_INPUT: {
                    showKeyboard();
                    break;
                }
                default: {
                    break;
                }


            }
        }
    };

    @Override
    public void showError(String msg) {


    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_code;
    }

    @Override
    protected void initEventAndData() {
        imRoomId = getIntent().getStringExtra("im_room_id");
        iconColse.setTypeface(typeface);
        iconBack.setTypeface(typeface);
        initIntent();
        // Starts the first countdown and sets disposable, which the touch listener below reads.
        cutTime();
        etCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The countdown disposes itself at 0. A disposed subscription therefore means
                    // the 60 s wait is over and a new code may be requested; the wait starts again.
                    if (disposable.isDisposed()) {
                        tvRepeat.setTextColor(getResources().getColor(R.color.blueGreyFour));
                        mPresenter.getCode(userId);
                        cutTime();
                    }
                }
                // Returning false lets the EditText handle the touch as well, so focus and the
                // cursor behave normally.
                return false;
            }
        });
        // The resend label never takes clicks itself; a new code is requested only by touching the
        // code field.
        tvRepeat.setEnabled(false);
        tvRepeat.setClickable(false);
        etCode.addTextChangedListener(new TextChange());
        mHandler.sendEmptyMessageDelayed(SHOW_INPUT, 300);
        // The activity does not close when a touch lands outside its window while it is shown as a
        // dialog.
        setFinishOnTouchOutside(false);
    }

    private void initIntent() {
        Intent intent = getIntent();
        type = intent.getBooleanExtra("type", false);
        userId = intent.getStringExtra("user_id");
        // getIntExtra returns an int, 0 when the extra is absent, so loginType is never null after
        // this line.
        loginType = intent.getIntExtra("login_type", 0);
        authOpenId = intent.getStringExtra("wechat_code");
    }

    @Override
    public void goMainActivity(UserToken userToken) {
        if (pb != null) {
            pb.setVisibility(View.GONE);
        }
        /**个推绑定别名*/
        PushManager.getInstance().bindAlias(getApplicationContext(), userToken.getId().replaceAll("-", ""));
        showToast("成功登录", R.color.mainGreen);
        // The token goes out on the default EventBus under event code 4096 with an empty message,
        // before this screen finishes.
        EventBus.getDefault().post(new EventBusBaseBean<UserToken>(4096, userToken, ""));
        finish();
    }


    @Override
    public void showTip() {
        if (pb != null) {
            pb.setVisibility(View.GONE);
        }
        // Brings back the resend label, which was hidden while the request was running.
        tvRepeat.setVisibility(View.VISIBLE);
        showToast("验证码错误", R.color.mainRed);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            if (InputUtil.isShouldHideInput(v, ev)) {
                // 隐藏输入法
                if (InputUtil.hideInputMethod(this, v)) {
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Watches the code field and submits the code by itself once exactly four characters are
     * there.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so returning to length 4 after a deletion submits again; any
            // other length does nothing.
            if (etCode.length() == 4) {
                pb.setVisibility(View.VISIBLE);
                tvRepeat.setVisibility(View.GONE);
                // loginType 0 means a plain phone login, so the third-party type and code are sent
                // as null; any other value sends loginType with authOpenId.
                if (loginType == 0) {
                    mPresenter.getUserToken(userId, etCode.getText().toString(), null, null);
                } else {
                    mPresenter.getUserToken(userId, etCode.getText().toString(), loginType, authOpenId);
                }
            }
        }
    }

    /**
     * Counts down from 60 to 0 once a second. interval emits 0, 1, 2 and so on, take(61) keeps 0
     * through 60, and map turns each n into 60 - n. The label therefore shows 60s after one second
     * and reaches 0 after 61 seconds.
     */
    private void cutTime() {
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        tvRepeat.setText(String.valueOf(aLong) + "s");
                        // At 0 the label becomes the resend prompt, and the explicit dispose marks
                        // the countdown as finished for the touch listener.
                        if (aLong == 0) {
                            tvRepeat.setText("点击重新发送");
                            tvRepeat.setTextColor(getResources().getColor(R.color.mainPurple));
                            disposable.dispose();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    @OnClick({R.id.icon_back, R.id.icon_close, R.id.tv_raw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                // Back opens LoginActivity with the same type, login type and auth code extras,
                // then finishes this screen.
                Intent intent = new Intent(CodeActivity.this, LoginActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("login_type", loginType);
                intent.putExtra("wechat_code", authOpenId);
                startActivity(intent);
                finish();
                break;
            case R.id.icon_close:
                finish();
                break;
            case R.id.tv_raw:
                break;
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etCode, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing a countdown that has already finished has no further effect.
        disposable.dispose();
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both branches initialize the push SDK, so the push service starts whether or not both
        // permissions were granted; only the request code is checked.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
            } else {
                PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
