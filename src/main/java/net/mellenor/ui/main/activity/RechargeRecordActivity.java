/*
 * Shows the user's recharge records in a swipe list with sticky headers, loading one month at a
 * time. The first request passes a null date, and the first record of a fresh list sets the date
 * cursor. Each load-more advances the cursor with DateUtils.getDate and asks for that month, and
 * the results are appended to wbRecords. An empty page turns load-more off, and refresh turns it
 * back on, clears the list and starts again from null.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.WbRecord;
import net.mellenor.presenter.RechargeRecordPresenter;
import net.mellenor.presenter.contract.RechargeRecordContract;
import net.mellenor.ui.main.adapter.RechargeRecordAdapter;
import net.mellenor.util.DateUtils;
import net.mellenor.widget.SwipeRecyclerView;
import net.mellenor.widget.WechatDialog;

public class RechargeRecordActivity extends BaseActivity<RechargeRecordPresenter> implements RechargeRecordContract.View, SwipeRecyclerView.OnLoadListener {
    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.icon_wechat)
    TextView iconWechat;
    @BindView(R.id.rv)
    SwipeRecyclerView rv;
    RechargeRecordAdapter rechargeRecordAdapter;
    /**
     * Month cursor: the time description of the month last requested. It stays empty until the
     * first non-empty page arrives.
     */
    String date = "";
    /**
     * Every loaded page is appended here and handed to the adapter; only onRefresh empties it.
     */
    private List<WbRecord> wbRecords = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initEventAndData() {

        iconBack.setTypeface(typeface);
        iconWechat.setTypeface(typeface);

        // A null date asks the presenter for the first, most recent page.
        mPresenter.getWbRecord(null);
        rechargeRecordAdapter = new RechargeRecordAdapter(mContext);
        rv.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(rechargeRecordAdapter);
        // The sticky-header decoration reads its headers from the adapter, so it is built after
        // the adapter.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(rechargeRecordAdapter);
        rv.getRecyclerView().addItemDecoration(headersDecor);
        rv.setOnLoadListener(this);

    }

    @Override
    public void showError(String msg) {
        // complete stops the refresh or load-more indicator, so the user can pull again after a
        // failure.
        rv.complete();
        // The month of the last record shown is the one before the month that failed, so the
        // next load-more asks for the failed month again.
        if (wbRecords.size() > 0) {
            date = wbRecords.get(wbRecords.size() - 1).getWbRecordTimeDescription();
        }
    }


    @Override
    public void displayWbRecord(List<WbRecord> wbRecords) {
        // The cursor is set only for the first page of an empty list, which is the initial load or
        // the load after a refresh.
        if (this.wbRecords.size() == 0 && wbRecords.size() > 0) {
            date = wbRecords.get(0).getWbRecordTimeDescription();
        }
        rv.complete();
        this.wbRecords.addAll(wbRecords);
        rechargeRecordAdapter.setWbRecords(this.wbRecords);
        rechargeRecordAdapter.notifyDataSetChanged();
        // An empty page ends paging: load-more is disabled and the list shows its no-more state
        // until the next refresh.
        if (wbRecords.size() == 0) {
            rv.setLoadMoreEnable(false);
            rv.onNoMore("");
        }
    }

    @Override
    public void onRefresh() {
        // Re-enables the load-more that an empty page disabled.
        rv.setLoadMoreEnable(true);
        wbRecords.clear();
        rechargeRecordAdapter.notifyDataSetChanged();
        mPresenter.getWbRecord(null);
    }

    @Override
    public void onLoadMore() {
        // The cursor moves before the request; if the request fails, showError resets it from the
        // last record shown.
        date = DateUtils.getDate(date);
        mPresenter.getWbRecord(date);
    }

    @OnClick({R.id.icon_back, R.id.icon_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_wechat:
                // Opens the WeChat dialog, which closes when the user taps outside it.
                WechatDialog wechatDialog = new WechatDialog(mContext);
                wechatDialog.setCanceledOnTouchOutside(true);
                wechatDialog.show();
                break;
        }
    }
}
