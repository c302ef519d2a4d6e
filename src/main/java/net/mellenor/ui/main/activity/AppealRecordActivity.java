/*
 * Shows a paged, pull-to-refresh list of appeal records fetched through the presenter, ten at a
 * time. The SwipeRecyclerView calls onRefresh and onLoadMore, and each asks the presenter for a
 * page. The presenter answers through displayAppealRecord or showError. pageNum and appealRecords
 * are the shared state: every page received is appended to the one list the adapter shows, and
 * pageNum holds the page last asked for.
 */
package net.mellenor.ui.main.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.AppealRecord;
import net.mellenor.presenter.AppealRecordPresenter;
import net.mellenor.presenter.contract.AppealRecordContract;
import net.mellenor.ui.main.adapter.AppealRecordAdapter;
import net.mellenor.widget.SwipeRecyclerView;
import net.mellenor.widget.WrapContentLinearLayoutManager;

public class AppealRecordActivity extends BaseActivity<AppealRecordPresenter>
        implements AppealRecordContract.View, SwipeRecyclerView.OnLoadListener {
    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rv)
    SwipeRecyclerView rv;

    AppealRecordAdapter appealRecordAdapter;
    /**
     * Sent with every request, and a reply shorter than this marks the last page.
     */
    private final int pageSize = 10;
    /**
     * 1-based. It is raised before each load-more request, lowered again by showError, and reset
     * by onRefresh.
     */
    private int pageNum = 1;
    /**
     * Holds every page received so far, and the adapter is handed this same list each time.
     */
    private List<AppealRecord> appealRecords = new ArrayList<AppealRecord>();

    @Override
    public void showError(String msg) {
        // The spinner stops, and the next load-more asks again for the page that failed.
        rv.complete();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_appeal_record;
    }

    @Override
    protected void initEventAndData() {
        // The first page is asked for with a literal 1, which matches pageNum's starting value.
        mPresenter.getAppealRecord(1, pageSize);
        appealRecordAdapter = new AppealRecordAdapter(this, typeface);
        iconBack.setTypeface(typeface);
        rv.getRecyclerView().setLayoutManager(new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false));
        rv.setAdapter(appealRecordAdapter);
        rv.setOnLoadListener(this);
        // The SwipeRecyclerView shows this in place of the rows while there are no records.
        TextView mEmptyView = new TextView(this);
        mEmptyView.setText("⊙ˍ⊙\n暂无申诉记录");
        mEmptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        mEmptyView.setTextColor(getResources().getColor(R.color.blueyGreyTwo));
        rv.setEmptyView(mEmptyView);
    }

    @Override
    public void displayAppealRecord(List<AppealRecord> appealRecords) {
        rv.complete();
        // Appends rather than replaces, so pages pile up until onRefresh clears the list.
        this.appealRecords.addAll(appealRecords);
        appealRecordAdapter.setAppealRecords(this.appealRecords);
        appealRecordAdapter.notifyDataSetChanged();
        // Example: page 3 returns 4 records, and 4 < 10, so the list ends there and load-more is
        // switched off. A full page of 10 leaves it on.
        if (appealRecords.size() < pageSize) {
            rv.onNoMore(null);
            rv.setLoadMoreEnable(false);
        }
    }

    @OnClick({R.id.icon_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Turns load-more back on, since a short page in displayAppealRecord may have turned it
        // off.
        rv.setLoadMoreEnable(true);
        pageNum = 1;
        appealRecords.clear();
        // Empties the visible rows at once instead of waiting for the new first page.
        appealRecordAdapter.notifyDataSetChanged();
        mPresenter.getAppealRecord(1, pageSize);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        mPresenter.getAppealRecord(pageNum, pageSize);
    }
}
