package net.mellenor.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.presenter.InputCodePresenter;
import net.mellenor.presenter.contract.InputCodeContract;

/**
 * Entry of a friend's invite code, opened from the "Me" tab.
 */
public class InputCodeActivity extends BaseActivity<InputCodePresenter> implements InputCodeContract.View {

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
    }

    @OnClick({R.id.icon_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_submit:
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入邀请码", R.color.mainRed);
                } else {
                    mPresenter.submitCode(code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void successSubmit(String message) {
        showToast(message, R.color.mainGreen);
        finish();
    }

    @Override
    public void failSubmit(String message) {
        showToast(message, R.color.mainRed);
    }

    @Override
    public void showError(String msg) {
        showToast(msg, R.color.mainRed);
    }
}
