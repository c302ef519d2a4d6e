/*
 * Shows the user's game records in a pull-to-refresh, load-more list, fetched from
 * GameRecordPresenter in pages of 30. Refresh and load-more only move pageNum and ask the
 * presenter for a page. The presenter answers through disPlayGameRecord, which appends rows, or
 * showError, which rolls the page back. Tapping a row opens GameRecordVideoActivity with that
 * record's video url, id, room and appeal flag. While alive, from initEventAndData to onDestroy,
 * the activity listens on EventBus and marks a listed record as no longer appealable when a
 * code-128 event names it.
 */
package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.EventBusBaseBean;
import net.mellenor.model.bean.GameRecord;
import net.mellenor.presenter.GameRecordPresenter;
import net.mellenor.presenter.contract.GameRecordContract;
import net.mellenor.ui.main.adapter.GameRecordAdapter;
import net.mellenor.widget.SwipeRecyclerView;
import net.mellenor.widget.WrapContentLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRecordActivity extends BaseActivity<GameRecordPresenter> implements GameRecordContract.View, SwipeRecyclerView.OnLoadListener {

    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.rv_game_record)
    SwipeRecyclerView rvGameRecord;
    GameRecordAdapter gameRecordAdapter;
    /**
     * pageSize also sets the end test: any reply holding fewer than 30 records is treated as the
     * last page.
     */
    private final int pageSize = 30;
    /**
     * pageNum is 1-based; it is raised before each load-more request and reset to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * Holds every page received since the last refresh; the adapter is handed this whole list
     * rather than each page.
     */
    private List<GameRecord> gameRecords = new ArrayList<GameRecord>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_game_record;
    }

    @Override
    protected void initEventAndData() {
        rvGameRecord.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.mainPurple));
        // Asks for page 1 with a literal; pageNum also starts at 1, so the two agree.
        mPresenter.getGameRecord(1, pageSize);
        iconBack.setTypeface(typeface);
        gameRecordAdapter = new GameRecordAdapter(this, typeface);
        rvGameRecord.getRecyclerView().setLayoutManager(new WrapContentLinearLayoutManager(this,
                OrientationHelper.VERTICAL, false));
        rvGameRecord.setAdapter(gameRecordAdapter);
        rvGameRecord.setOnLoadListener(this);
        TextView textView = new TextView(this);
        textView.setText("⊙ˍ⊙\n暂无游戏记录");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(getResources().getColor(R.color.blueyGreyTwo));
        // The empty view, set on the SwipeRecyclerView, is what shows while the list holds no
        // records.
        rvGameRecord.setEmptyView(textView);
        gameRecordAdapter.setOnChildClickListener(new GameRecordAdapter.OnChildClickListener() {
            @Override
            public void goVideoRecord(String url, boolean appealAble, String gameRecordId, String roomId) {
                Intent intent = new Intent(mContext,GameRecordVideoActivity.class);
                intent.putExtra("game_id", gameRecordId);
                intent.putExtra("video_url", url);
                intent.putExtra("appealable", appealAble);
                intent.putExtra("room_id", roomId);
                startActivity(intent);
            }
        });
        // Paired with unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void disPlayGameRecord(List<GameRecord> gameRecords) {
        rvGameRecord.complete();
        // Appends to the running list, while the size check below uses only the incoming page. For
        // example, pages of 30 then 12 leave 42 rows, and the 12-record reply ends paging.
        this.gameRecords.addAll(gameRecords);
        gameRecordAdapter.setGameRecords(this.gameRecords);
        gameRecordAdapter.notifyDataSetChanged();
        if (gameRecords.size() < pageSize) {
            // Once load-more is disabled here, only onRefresh turns it back on.
            rvGameRecord.onNoMore("");
            rvGameRecord.setLoadMoreEnable(false);
        }
    }

    @Override
    public void showError(String msg) {
        // The spinner stops, and the next load-more asks again for the page that failed.
        rvGameRecord.complete();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more that a short page may have turned off. It then restarts at page 1
        // with an empty list, so the page-1 reply is not appended to old rows.
        rvGameRecord.setLoadMoreEnable(true);
        pageNum = 1;
        gameRecords.clear();
        gameRecordAdapter.notifyDataSetChanged();
        mPresenter.getGameRecord(pageNum, pageSize);
    }

    @Override
    public void onLoadMore() {
        // For example, after pages 1 and 2 this requests page 3; if that request fails, showError
        // puts pageNum back to 2.
        pageNum++;
        mPresenter.getGameRecord(pageNum, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusBaseBean<String> reasonEventBusBaseBean) {
        // Only code 128 is handled. The matching row is found through GameRecord.equals against a
        // record built from the event body, relabelled, and its appeal disabled; a game the list
        // does not hold changes nothing.
        if (reasonEventBusBaseBean.getCode() == 128) {
            GameRecord gameRecord = new GameRecord(reasonEventBusBaseBean.getBody());
            int i = gameRecords.indexOf(gameRecord);
            if (i < 0) {
                return;
            }
            gameRecords.get(i).setText("处理中");
            gameRecords.get(i).setAppealAble(false);
            gameRecordAdapter.setGameRecords(gameRecords);
            gameRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
