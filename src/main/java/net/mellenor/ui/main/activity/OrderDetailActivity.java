/*
 * Shows one order, looked up either by order id or by award id taken from the launching Intent.
 * The presenter delivers the order to initOrder, which collapses repeated awards of the same
 * product into one award with a count. The grouped order is then handed to OrderDetailAdapter.
 * Tapping a child row's trace link opens LogisticsActivity with that id.
 */
package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import net.mellenor.model.bean.Order;
import net.mellenor.model.bean.Product;
import net.mellenor.presenter.OrderDetailPresenter;
import net.mellenor.presenter.contract.OrderDetailContract;
import net.mellenor.ui.main.adapter.OrderDetailAdapter;
import net.mellenor.widget.WechatDialog;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View {
    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.icon_wechat)
    TextView iconWechat;
    @BindView(R.id.rv)
    RecyclerView rv;
    OrderDetailAdapter orderDetailAdapter;
    String orderId = "";
    String awardId = "";
    Order order;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initEventAndData() {
        orderId = getIntent().getStringExtra("order_id");
        awardId = getIntent().getStringExtra("award_id");
        iconBack.setTypeface(typeface);
        iconWechat.setTypeface(typeface);
        orderDetailAdapter = new OrderDetailAdapter(this, typeface);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(orderDetailAdapter);
        // TextUtils.isEmpty treats a missing extra (null) as empty. If both ids are present, both
        // requests are sent and each answer goes through initOrder.
        if (!TextUtils.isEmpty(orderId))
            mPresenter.getOrderDetail(orderId);
        if (!TextUtils.isEmpty(awardId))
            mPresenter.getOrderDetailByAwardId(awardId);

        orderDetailAdapter.setOnChildClickListener(new OrderDetailAdapter.OnChildClickListener() {
            @Override
            public void goDetail(String id) {
                Intent intent = new Intent(mContext, LogisticsActivity.class);
                intent.putExtra("order_trace_id", id);
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.icon_back, R.id.icon_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_wechat:
                WechatDialog wechatDialog = new WechatDialog(mContext);
                wechatDialog.show();
                wechatDialog.setCanceledOnTouchOutside(true);
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void initOrder(Order order) {
        this.order = order;
        List<Product> tempList = new ArrayList<>();
        List<Award> awardTempList = new ArrayList<>();
        // Grouping depends on Product's equals and hashCode, which this set and the indexOf call
        // below both use.
        Set<Product> awardSet = new HashSet<>();
        // tempList and awardTempList stay parallel: index i in both refers to the first award seen
        // for one product.
        for (Award award : order.getAwardList()) {
            if (awardSet.add(award.getProduct())) {
                award.setAwardCount(1);
                tempList.add(award.getProduct());
                awardTempList.add(award);
            } else {
                // Example: awards for products A, B, A give awardTempList [A with count 2, B with
                // count 1], and the later award for A is dropped.
                int i = tempList.indexOf(award.getProduct());
                awardTempList.get(i).setAwardCount(awardTempList.get(i).getAwardCount() + 1);
            }
        }
        // The original list is cleared only after the loop has finished iterating it, and is then
        // replaced by the grouped list.
        order.getAwardList().clear();
        order.setAwardList(awardTempList);
        orderDetailAdapter.setOrder(order);
        orderDetailAdapter.notifyDataSetChanged();
    }

}
