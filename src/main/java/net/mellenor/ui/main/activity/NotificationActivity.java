/*
 * Lists system messages page by page with load-more, and shows per-type message counts from a
 * second request. initEventAndData sets up the adapter and its click callbacks, then requests page
 * 1 and the counts. The presenter answers through displaySystemMessages and displayMessageCount,
 * and both feed the same MessageAdapter. Each new page is appended to messagesList, and onLoadMore
 * asks for the next page until a short page ends paging. Row clicks open either a message-type
 * detail screen or a web page.
 */
package net.mellenor.ui.main.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.MessageCount;
import net.mellenor.model.bean.SystemMessages;
import net.mellenor.presenter.NotificationPresenter;
import net.mellenor.presenter.contract.NotificationContract;
import net.mellenor.ui.main.adapter.MessageAdapter;
import net.mellenor.widget.SwipeRecyclerView;
import net.mellenor.widget.WechatDialog;

public class NotificationActivity extends BaseActivity<NotificationPresenter> implements NotificationContract.View
        , SwipeRecyclerView.OnLoadListener {
    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.icon_wechat)
    TextView iconWechat;
    @BindView(R.id.rv)
    SwipeRecyclerView rv;
    MessageAdapter messageAdapter;
    /**
     * Accumulates every page received so far; the adapter is handed this same list after each
     * append.
     */
    private List<SystemMessages> messagesList = new ArrayList<>();
    /**
     * Last page requested. The first request passes 1 directly, so the first load-more
     * pre-increments this to 2.
     */
    private int pageNum = 1;
    private final int pageSize = 10;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initEventAndData() {
        iconBack.setTypeface(typeface);
        iconWechat.setTypeface(typeface);
        messageAdapter = new MessageAdapter(mContext, typeface);
        messageAdapter.setOnChildClickListener(new MessageAdapter.OnChildClickListener() {
            @Override
            public void goDetail(int type) {
                Intent intent = new Intent(mContext, CenterMessageActivity.class);
                intent.putExtra("message_type", type);
                startActivity(intent);
            }

            @Override
            public void goWeb(String url) {
                Intent intent = new Intent(mContext, BannerDetailActivity.class);
                intent.putExtra("webview_url", url);
                startActivity(intent);
            }
        });
        rv.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(messageAdapter);
        // Only loading more is used; pull-to-refresh is switched off.
        rv.setRefreshEnable(false);
        rv.setOnLoadListener(this);
        mPresenter.getSystemMessages(1, pageSize);
        mPresenter.getMessageCount();
    }


    @OnClick({R.id.icon_back, R.id.icon_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_wechat:
                WechatDialog wechatDialog = new WechatDialog(mContext, R.style.dialogstyle);
                wechatDialog.show();
                wechatDialog.setCanceledOnTouchOutside(true);
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void displaySystemMessages(List<SystemMessages> messagesList) {
        rv.complete();
        // The parameter shadows the field, so this line appends the new page to the accumulated
        // list.
        this.messagesList.addAll(messagesList);
        messageAdapter.setMessagesList(this.messagesList);
        messageAdapter.notifyDataSetChanged();
        // A page shorter than pageSize is taken as the last one. For example, pages of 10 then 4
        // give 14 rows and stop paging, while a page of exactly 10 leaves load-more on even if
        // nothing follows.
        if (messagesList.size() < pageSize) {
            rv.onNoMore("");
            rv.setLoadMoreEnable(false);
        }
    }

    @Override
    public void displayMessageCount(List<MessageCount> messageCounts) {
        messageAdapter.setMessageCounts(messageCounts);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {
        mPresenter.getSystemMessages(++pageNum, pageSize);
    }
}
