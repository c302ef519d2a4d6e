/*
 * Shows the awards checked on the previous screen grouped by product, lets the user pick an
 * address and add remarks, and submits the shipping order. initEventAndData reads the award list
 * from the intent, calls the presenter's getOderId, and wires the adapter's address and confirm
 * callbacks. setRv builds the submitted and displayed orders and requests shipping, after which
 * displayOrderShip or noAddress fills the adapter. Delivery events from EventBus replace the
 * address and request shipping again, and a successful submission is posted back on EventBus
 * before the activity closes.
 */
package net.mellenor.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.Award;
import net.mellenor.model.bean.Delivery;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.Order;
import net.mellenor.model.bean.Product;
import net.mellenor.presenter.ConfrimOrderPresenter;
import net.mellenor.presenter.contract.ConfrimOrderContract;
import net.mellenor.ui.main.adapter.ConfrimOrderAdapter;
import net.mellenor.util.InputUtil;
import net.mellenor.widget.WechatDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Confirms shipping of the awards checked on the previous screen. Two orders are kept:
 * orderToSubmit holds every checked award and goes to the presenter, while order holds one award
 * per product with a count and is what the adapter shows.
 */
public class ConfrimOrderActivity extends BaseActivity<ConfrimOrderPresenter> implements ConfrimOrderContract.View {
    @BindView(R.id.icon_wechat)
    TextView iconWechat;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.icon_back)
    TextView iconBack;


    /**
     * Awards passed in as the "award_list" extra; setRv uses only those with isCheck() true.
     */
    private List<Award> list;
    private ConfrimOrderAdapter confrimOrderAdapter;
    /**
     * Display order handed to setRv; its award list is replaced by the grouped list, one award per
     * product.
     */
    private Order order;
    private Order orderToSubmit = new Order();
    /**
     * Latest delivery, from setRv or an event; displayOrderShip copies it back into order, so the
     * shown address follows the last change.
     */
    Delivery deliveryBean = new Delivery();


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(String msg) {

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initEventAndData() {
        // Registration is needed for onMessageEvent to receive Delivery events; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        iconBack.setTypeface(typeface);
        iconWechat.setTypeface(typeface);
        mPresenter.getOderId();

        // If the extra is absent, list stays null and the loop in setRv would throw
        // NullPointerException.
        list = (List<Award>) getIntent().getSerializableExtra("award_list");

        confrimOrderAdapter = new ConfrimOrderAdapter(mContext, typeface);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(confrimOrderAdapter);
        confrimOrderAdapter.setOnChildTouchListener(new ConfrimOrderAdapter.OnChildTouchListener() {
            @Override
            public void goDetail() {
                // An existing delivery id opens the address list with address_type true; with no
                // id, the user goes straight to adding an address.
                if (!TextUtils.isEmpty(orderToSubmit.getDelivery().getDeliveryId())) {
                    Intent intent = new Intent(mContext, AddressActivity.class);
                    intent.putExtra("address_type", true);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, AddAddressActivity.class);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void comfirm(String content) {
                // Remarks are stored on orderToSubmit just before sending; the result comes back
                // through submitOrderSuccess or displayResult.
                orderToSubmit.setOrderRemarks(content);
                mPresenter.addOrder(orderToSubmit);
            }
        });
    }

    @Override
    public void setRv(Order order) {
        this.order = order;

        List<Product> tempList = new ArrayList<>();
        List<Award> awardTempList = new ArrayList<>();
        Set<Product> awardSet = new HashSet<>();
        List<Award> awardList = new ArrayList<>();

        // Group the checked awards by product, counting how many of each product were picked
        for (Award award : list) {

            if (award.isCheck()) {
                awardList.add(award);
                // HashSet.add returns false for a product already seen, and indexOf finds that
                // product's first award; both rely on Product's equals. Example: checked A(p1),
                // B(p2), C(p1) gives tempList [p1, p2] and awardTempList [A with count 2, B with
                // count 1], while awardList keeps [A, B, C].
                if (awardSet.add(award.getProduct())) {
                    award.setAwardCount(1);
                    tempList.add(award.getProduct());
                    awardTempList.add(award);
                } else {
                    int i = tempList.indexOf(award.getProduct());

                    // The count is set on the same Award object that awardList holds, so the
                    // submitted order's first award of each product carries the count too.
                    awardTempList.get(i).setAwardCount(awardTempList.get(i).getAwardCount() + 1);
                }
            }

        }
        // The submitted order keeps one entry per award and the fetched order id; only the
        // displayed order is grouped.
        orderToSubmit.setAwardList(awardList);
        orderToSubmit.setOrderId(order.getOrderId());


        orderToSubmit.setDelivery(order.getDelivery());
        order.setAwardList(awardTempList);
        deliveryBean = order.getDelivery();


        // Shipping is requested for the submit order; the answer arrives in displayOrderShip, or
        // noAddress when there is none.
        mPresenter.getOrderShip(orderToSubmit);
    }

    @Override
    public void submitOrderSuccess(Order o) {
        // The returned order is marked with state 0 and its description before being posted, so
        // subscribers get it already in that state.
        o.setOrderState(0);
        o.setOrderStateDescription("等待发货");
        EventBus.getDefault().post(o);
        showToast("发货成功", R.color.mainGreen);
        finish();
    }


    @Override
    public void displayResult(String result) {
        showToast(result, R.color.mainRed);
    }


    @Override
    public void displayOrderShip(Order o) {
        // The delivery is restored from deliveryBean so that an address chosen through an event,
        // not the one from setRv, is what the adapter shows.
        order.setDelivery(deliveryBean);
        order.setOrderShipping(o.getOrderShipping());

        confrimOrderAdapter.setOrder(order);
        confrimOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void noAddress() {
       // Shows the order without updating delivery or shipping.
       confrimOrderAdapter.setOrder(order);
        confrimOrderAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @OnClick({R.id.icon_back, R.id.icon_wechat})
    public void onViewClicked(View view) {
        // The WeChat dialog closes on an outside touch; the back icon leads to the same cancel
        // prompt as the back key.
        switch (view.getId()) {

            case R.id.icon_wechat:
                WechatDialog wechatDialog = new WechatDialog(mContext, R.style.dialogstyle);
                wechatDialog.setCanceledOnTouchOutside(true);
                wechatDialog.show();
                break;
            case R.id.icon_back:
                initDialog();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBaseBean<Delivery> event) {
        // Codes 112 and 136 are handled the same way; other codes are ignored. Only orderToSubmit
        // gets the new delivery here, and order gets it in displayOrderShip.
        if (event.getCode() == 112) {
            deliveryBean = event.getBody();
            orderToSubmit.setDelivery(deliveryBean);
            mPresenter.getOrderShip(orderToSubmit);
        } else if (event.getCode() == 136) {
            deliveryBean = event.getBody();

            orderToSubmit.setDelivery(deliveryBean);
            mPresenter.getOrderShip(orderToSubmit);

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. When InputUtil says the keyboard should be hidden and
        // hiding succeeds, the event is consumed and never reaches the touched view.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the cancel prompt is shown and the key is consumed. Other keys pass
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initDialog();
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Both the back icon and the back key lead here. Only "确定" finishes the activity; "我再想想" just
     * closes the dialog.
     */
    private void initDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_fail, null);
        builder.setView(inflate);
        // dialog is a final local so both click listeners can dismiss the same instance.
        final Dialog dialog = builder.create();
        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tvContent = (TextView) inflate.findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        ImageView iv = (ImageView) inflate.findViewById(R.id.iv_tag);
        iv.setImageResource(R.drawable.ico_alert_caution);
        tvTitle.setText("确定要取消发货订单吗");
        // The content line is hidden; the prompt is carried by the title alone.
        tvContent.setVisibility(View.GONE);
        tvSure.setText("确定");
        tvCancel.setText("我再想想");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ConfrimOrderActivity.this.finish();

            }
        });
        dialog.show();
    }
}
