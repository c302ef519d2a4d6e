/*
 * Edits or deletes one saved delivery address. The address fields arrive as intent extras and
 * prefill the form, and a shared TextWatcher revalidates the whole form after each change, keeping
 * isRight, error and the confirm button's background in step. Confirm sends a Delivery built from
 * the form to the presenter. Delete asks first and then sends the id. The success callbacks post
 * EventBus events with codes 113 and 114 before closing. Region choices come from a BottomDialog
 * through onAddressSelected.
 */
package net.mellenor.ui.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import net.mellenor.presenter.EditAddressPresenter;
import net.mellenor.presenter.contract.EditAddressContract;
import net.mellenor.util.InputUtil;
import net.mellenor.util.NumUtil;

import org.greenrobot.eventbus.EventBus;

public class EditAddressActivity extends BaseActivity<EditAddressPresenter> implements EditAddressContract.View, OnAddressSelectedListener {
    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_area_text)
    TextView tvAreaText;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_confrim)
    TextView tvConfrim;
    @BindView(R.id.delete)
    TextView delete;
    /**
     * Kept so onAddressSelected can dismiss the dialog opened from tv_area; each tap replaces it
     * with a new one.
     */
    BottomDialog bottomDialog;
    String address;
    String name;
    String phone;
    /**
     * Address id from the intent; it goes into the edited Delivery and is the argument for
     * deletion.
     */
    String id;
    /**
     * Region names from the intent or the picker; each may be null.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Starts false and is changed only by TextChange, so confirm submits only after a watched
     * field has changed and the form has passed every check.
     */
    private boolean isRight = false;
    /**
     * Message of the last failed check in TextChange; confirm shows it only while isRight is
     * false.
     */
    private String error;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_address;
    }


    @Override
    protected void initEventAndData() {
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // With no intent all extras stay null, and setText with null shows empty fields.
        if (intent != null) {
            id = intent.getStringExtra("address_id");
            name = intent.getStringExtra("address_name");
            phone = intent.getStringExtra("address_phone");
            address = intent.getStringExtra("address");
            province = intent.getStringExtra("province");
            city = intent.getStringExtra("city");
            district = intent.getStringExtra("district");
        }
        iconBack.setTypeface(typeface);
        tvArea.setTypeface(typeface);
        etAddress.setText(address);
        etName.setText(name);
        etPhone.setText(phone);
        // One watcher is shared by all four views; afterTextChanged ignores which view changed and
        // rechecks everything.
        TextChange textChange = new TextChange();
        etAddress.addTextChangedListener(textChange);
        etName.addTextChangedListener(textChange);
        etPhone.addTextChangedListener(textChange);
        tvAreaText.addTextChangedListener(textChange);
        // The listeners are already attached, so this setText runs validation once on open. String
        // concatenation would show a null city or district as the text "null".
        if (!TextUtils.isEmpty(province)) {
            tvAreaText.setText(province + city + district);
        }
    }


    @Override
    public void showError(String msg) {

    }


    @OnClick({R.id.icon_back, R.id.tv_area, R.id.tv_confrim,R.id.delete})


    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.icon_back:
                finish();

                break;
            case R.id.tv_area:

                bottomDialog = new BottomDialog(mContext);
                bottomDialog.setOnAddressSelectedListener(this);
                bottomDialog.show();
                break;
            case R.id.tv_confrim:
                // The Delivery carries the intent's id, the region names held in the fields, and
                // the current text of the three inputs.
                if (isRight) {
                    Delivery bean = new Delivery();
                    bean.setDeliveryId(id);
                    bean.setDeliveryProvince(province);
                    bean.setDeliveryCity(city);
                    bean.setDeliveryDistrict(district);
                    bean.setDeliveryAddress(etAddress.getText().toString());
                    bean.setDeliveryPhone(etPhone.getText().toString());
                    bean.setDeliveryContact(etName.getText().toString());
                    mPresenter.editAddress(bean);
                } else {
                    // error is still null when no check has run yet; confirm then does nothing.
                    if (!TextUtils.isEmpty(error)) {
                        showToast(error, R.color.mainRed);
                    }
                }
                break;
            case R.id.delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("是否删除这个地址");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Deletion is requested only from the positive button; success arrives in
                // delMessage.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteAddress(id);

                    }
                });
                builder.show();

                break;
            default:
                break;
        }
    }


    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // This block sets isRight only when every condition holds, and the checks below can
            // still clear it. Each failed check overwrites error, so the last one wins: an empty
            // name with the area still at its placeholder leaves "请选择具体地址". A name of only spaces
            // passes length() here but fails the trimmed check below.
            if (etName.length() > 0 && NumUtil.getRegExpLength(etName.getText().toString()) <= 14 &&
                    NumUtil.isMobileNO(etPhone.getText().toString()) &&
                    etPhone.length() > 0 &&
                    etAddress.length() > 0 &&
                    !"选择地区".equals(tvAreaText.getText().toString())

            ) {
                isRight = true;
                tvConfrim.setBackground(getDrawable(R.drawable.shape_tip_bg));
            }
            if (NumUtil.getRegExpLength(etName.getText().toString()) > 14) {
                error = "姓名必须小于7位";
                isRight = false;
                tvConfrim.setBackground(getDrawable(R.drawable.shape_btn_gray));
            }
            if (etName.getText().toString().trim().length() == 0) {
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
            if ("选择地区".equals(tvAreaText.getText().toString())) {
                error = "请选择具体地址";
                isRight = false;
                tvConfrim.setBackground(getDrawable(R.drawable.shape_btn_gray));
            }

        }
    }

    @OnClick(R.id.tv_area)
    public void onViewClicked() {

    }

    @Override
    public void updateAddressSuccess(Delivery delivery) {
        // Posts code 113 with the Delivery the presenter returned; ConfrimOrderActivity's
        // subscriber handles only 112 and 136.
        EventBus.getDefault().post(new EventBusBaseBean<Delivery>(113, delivery, ""));
        finish();
    }

    @Override
    public void delMessage(String deliveryId) {
        // Only the id is set, so subscribers to code 114 get a Delivery that identifies the
        // removed address and nothing else.
        Delivery delivery = new Delivery();
        delivery.setDeliveryId(deliveryId);
        EventBus.getDefault().post(new EventBusBaseBean<Delivery>(114, delivery, ""));
        finish();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, if InputUtil says the keyboard should be hidden and hiding succeeds, the
        // touch is consumed so the tapped view does not react.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (InputUtil.isShouldHideInput(v, ev)) {
                if (InputUtil.hideInputMethod(this, v)) {
                    return true; //隐藏键盘时，其他控件不响应点击事件==》注释则不拦截点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAddressSelected(Province province, City city, District district) {
        // Null parts become null fields but empty text. For example, a province and city with no
        // district store district as null and show just the two names.
        this.province = province == null ? null : province.getProvinceName();
        this.city = city == null ? null : city.getCityName();
        this.district = district == null ? null : district.getDistrictName();
        String s = (province == null ? "" : province.getProvinceName())
                + (city == null ? "" : city.getCityName())
                + (district == null ? "" : district.getDistrictName());
        // This setText triggers TextChange, so picking a region revalidates the form.
        tvAreaText.setText(s);

        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();

        }
    }
}
