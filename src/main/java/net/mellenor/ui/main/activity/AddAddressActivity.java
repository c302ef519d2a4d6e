/*
 * Form screen for adding a delivery address: contact name, phone, street address and a region
 * picked from a bottom dialog. One TextChange watcher sits on all four inputs and rechecks the
 * whole form after every edit. Each check sets isRight, the last error message and the confirm
 * button's background. Confirm either hands a Delivery to the presenter or toasts the stored
 * error. When the presenter reports success through sendBoradCast, the new address is posted on
 * EventBus and the screen closes.
 */
package net.mellenor.ui.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.wajiwaji.BottomDialog;
import chihane.wajiwaji.OnAddressSelectedListener;
import chihane.wajiwaji.model.City;
import chihane.wajiwaji.model.District;
import chihane.wajiwaji.model.Province;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.Delivery;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.presenter.AddAddressPresenter;
import net.mellenor.presenter.contract.AddAddressContract;
import net.mellenor.util.InputUtil;
import net.mellenor.util.NumUtil;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressContract.View, OnAddressSelectedListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_confrim)
    TextView tvConfrim;
    /**
     * Message from the last failing check in TextChange. It stays null until the first edit, so a
     * confirm tap before any typing shows nothing.
     */
    private String error;
    /**
     * Turns true only after TextChange finds every field valid, and confirm submits only then.
     */
    private boolean isRight = false;
    /**
     * Created once in initEventAndData and reused for every region pick.
     */
    BottomDialog bottomDialog;

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        tvArea.setTypeface(typeface);
        // One watcher is shared, so editing any field rechecks all of them. tvAreaText is watched
        // too, so the setText in onAddressSelected also reruns the checks.
        TextChange textChange = new TextChange();
        etAddress.addTextChangedListener(textChange);
        etPhone.addTextChangedListener(textChange);
        etName.addTextChangedListener(textChange);
        tvAreaText.addTextChangedListener(textChange);
        // Built here, before any click can reach tv_area, because that click only sets the
        // listener and shows the dialog.
        bottomDialog = new BottomDialog(mContext);
    }


    @OnClick({R.id.icon_back, R.id.tv_confrim, R.id.tv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_area:
                // The listener is set again on every open and sends the choice to
                // onAddressSelected below.
                bottomDialog.setOnAddressSelectedListener(this);
                bottomDialog.show();
                break;
            case R.id.tv_confrim:
                // Province, city and district come from the last onAddressSelected call and may be
                // null for any level the picker left empty.
                if (isRight) {
                    Delivery delivery = new Delivery();
                    delivery.setDeliveryAddress(etAddress.getText().toString());
                    delivery.setDeliveryPhone(etPhone.getText().toString());
                    delivery.setDeliveryContact(etName.getText().toString());
                    delivery.setDeliveryProvince(province);
                    delivery.setDeliveryCity(city);
                    delivery.setDeliveryDistrict(district);
                    mPresenter.addAddress(delivery);
                } else {
                    // No toast while no check has failed yet and error is still null.
                    if (!TextUtils.isEmpty(error)) {
                        showToast(error, R.color.mainRed);
                    }
                }
                break;
        }

    }

    @Override
    public void sendBoradCast(Delivery delivery) {
        // Code 112 marks a new address, and AddressActivity's subscriber inserts this body at the
        // top of its list.
        EventBus.getDefault().post(new EventBusBaseBean(112, delivery, ""));
        finish();
    }

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_area_text)
    TextView tvAreaText;
    /**
     * Region names stored by onAddressSelected and copied into the Delivery on confirm. They are
     * null until a region is picked.
     */
    private String province;
    private String city;
    private String district;

    @Override
    public void onAddressSelected(Province province, City city, District district) {
        tvAreaText.setTextColor(mContext.getResources().getColor(R.color.blueGreyOne));
        // Each level is kept separately for the request, as null when the dialog gave none.
        this.province = province == null ? null : province.getProvinceName();
        this.city = city == null ? null : city.getCityName();
        this.district = district == null ? null : district.getDistrictName();
        // The display text joins the names with no separator and skips missing levels. For
        // example, province A with no city and district C gives "AC".
        String address = (province == null ? "" : province.getProvinceName())
                + (city == null ? "" : city.getCityName())
                + (district == null ? "" : district.getDistrictName());
        tvAreaText.setText(address);
        // Closes the dialog only if it is still on screen.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked; later events of the gesture go straight to
        // super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (InputUtil.isShouldHideInput(v, ev)) {
                if (InputUtil.hideInputMethod(this, v)) {
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Validator shared by all form fields. Only afterTextChanged does work, and it reads every
     * field rather than the edited Editable.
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
            // Success path: every nested condition must hold before isRight turns true and the
            // button takes the active background.
            if (etName.length() > 0) {
                // The NumUtil.getRegExpLength value for the name must be at most 14. The checks
                // below use the same limits, so once everything passes here, none of them undoes
                // it.
                if (NumUtil.getRegExpLength(etName.getText().toString()) <= 14) {
                    if (NumUtil.isMobileNO(etPhone.getText().toString())) {
                        if (etPhone.length() > 0) {
                            if (etAddress.length() > 0) {
                                if (!"选择地区".equals(tvAreaText.getText().toString())) {

                                    isRight = true;
                                    tvConfrim.setBackground(getDrawable(R.drawable.shape_tip_bg));
                                }
                            }
                        }
                    }
                }
            }
            // Each failing check below overwrites error, so with several problems the last one's
            // message wins. For example, an empty name plus a bad phone leaves the phone message.
            if (NumUtil.getRegExpLength(etName.getText().toString()) > 14) {
                error = "姓名必须小于7位";
                isRight = false;
                tvConfrim.setBackground(getDrawable(R.drawable.shape_btn_gray));
            }
            if (etName.length() == 0) {
                error = "姓名不能为空";
                isRight = false;
                tvConfrim.setBackground(getDrawable(R.drawable.shape_btn_gray));
            }
            if (!NumUtil.isMobileNO(etPhone.getText().toString())) {
                error = "手机号码必须是11位";
                isRight = false;
                tvConfrim.setBackground(getDrawable(R.drawable.shape_btn_gray));
            }
            if (etAddress.length() == 0) {
                error = "地址不能为空";
                isRight = false;
                tvConfrim.setBackground(getDrawable(R.drawable.shape_btn_gray));
            }
            // The area label still showing its placeholder text means no region has been picked
            // yet.
            if ("选择地区".equals(tvAreaText.getText().toString())) {
                error = "请选择具体地址";
                isRight = false;
                tvConfrim.setBackground(getDrawable(R.drawable.shape_btn_gray));
            }
        }
    }
}
