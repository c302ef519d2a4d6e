/*
 * Shows the tracking entries of one shipment in a list. initEventAndData reads the trace id passed
 * as "order_trace_id", attaches a LogisticsAdapter to the RecyclerView and asks the presenter for
 * entries. The presenter answers through displayLogistics, which switches between the list and an
 * empty-state label.
 */
package net.mellenor.ui.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.Logistics;
import net.mellenor.presenter.LogistcisPresenter;
import net.mellenor.presenter.contract.LogisticsContract;
import net.mellenor.ui.main.adapter.LogisticsAdapter;

public class LogisticsActivity extends BaseActivity<LogistcisPresenter> implements LogisticsContract.View {
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.view_cut_line)
    View viewCutLine;
    /**
     * Trace id taken from the launching Intent; it is null if the extra was not set, and is passed
     * to the presenter unchanged.
     */
    String id;
    LogisticsAdapter logisticsAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initEventAndData() {
        tvIcon.setTypeface(typeface);
        id = getIntent().getStringExtra("order_trace_id");
        logisticsAdapter = new LogisticsAdapter(mContext, typeface);
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        rvLogistics.setAdapter(logisticsAdapter);
        // The adapter must already be attached before this request, because displayLogistics
        // pushes data straight into it.
        mPresenter.getLogistics(id);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void displayLogistics(List<Logistics> logisticses) {
        // Null and empty lists both take the empty branch; for example, zero entries shows tvEmpty
        // and hides the list.
        if (logisticses != null && logisticses.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            rvLogistics.setVisibility(View.VISIBLE);
            logisticsAdapter.setLogisticses(logisticses);
            logisticsAdapter.notifyDataSetChanged();
            viewCutLine.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            rvLogistics.setVisibility(View.GONE);
            // INVISIBLE rather than GONE hides the cut line but keeps its space in the layout.
            viewCutLine.setVisibility(View.INVISIBLE);
        }
    }
}
