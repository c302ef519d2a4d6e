/*
 * Shows a pull-to-refresh, paged list of notification messages for one category number, which
 * comes from the fragment arguments. initEventAndData asks the presenter for page 1, and onRefresh
 * and onLoadMore ask for later pages. Results come back through displayMessage or showError from
 * the contract. Between those callbacks, pageNum and messages hold the paging state, and
 * onDestroyView resets both.
 */
package net.mellenor.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseFragment;
import net.mellenor.model.bean.NotificationMessage;
import net.mellenor.presenter.CenterMessagePresenter;
import net.mellenor.presenter.contract.CenterMessageContract;
import net.mellenor.ui.main.activity.AppealRecordActivity;
import net.mellenor.ui.main.activity.AwardListActivity;
import net.mellenor.ui.main.activity.InviteFriendActivity;
import net.mellenor.ui.main.adapter.CenterMessageAdapter;
import net.mellenor.widget.SwipeRecyclerView;

public class CenterMessageFragment extends BaseFragment<CenterMessagePresenter> implements CenterMessageContract.View, SwipeRecyclerView.OnLoadListener {
    /**
     * Argument key for the category number that onCreate reads.
     */
    public static final String TYPE = "TYPE";
    /**
     * CenterMessageFragment_ViewBinding sets this from the view with id srv, and unbind sets it
     * back to null.
     */
    @BindView(R.id.srv)
    SwipeRecyclerView srv;
    CenterMessageAdapter centerMessageAdapter;
    /**
     * Rows asked for in each request. A shorter page is taken as the last one.
     */
    private final int PAGESIZE = 10;
    /**
     * The page last asked for, starting at 1. onLoadMore raises it before the request, and
     * showError lowers it again.
     */
    private int pageNum = 1;
    /**
     * All messages loaded since the last refresh, in the order they arrived. The adapter is given
     * this same list.
     */
    private List<NotificationMessage> messages = new ArrayList<>();

    /**
     * Category passed with every request. It stays 1 when there are no arguments.
     */
    private int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center_message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // If a bundle exists but has no TYPE key, getInt also gives 1.
            type = arguments.getInt(TYPE, 1);
        }
    }


    @Override
    protected void initEventAndData() {
        srv.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.mainPurple));
        centerMessageAdapter = new CenterMessageAdapter(mContext, typeface);
        srv.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        srv.setAdapter(centerMessageAdapter);
        // The first page is asked for with the literal 1, which matches the starting value of
        // pageNum.
        mPresenter.getNotificationMessage(type, 1, PAGESIZE);

        centerMessageAdapter.setOnChildClickListener(new CenterMessageAdapter.OnChildClickListener() {
            @Override
            public void goDetail(int action) {
                // Only action codes 4, 5 and 3 open a screen. Any other code from the adapter does
                // nothing.
                if (action == 4) {
                    goToTarget(AppealRecordActivity.class);
                } else if (action == 5) {
                    goToTarget(AwardListActivity.class);
                } else if (action == 3) {
                    goToTarget(InviteFriendActivity.class);
                }
            }
        });

        // The listener is set last, so onRefresh and onLoadMore can only run once the adapter is
        // in place.
        srv.setOnLoadListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
        // The spinner stops, and the next load-more asks again for the page that failed.
        srv.complete();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void displayMessage(List<NotificationMessage> messages) {
        srv.complete();
        // New rows go after the ones already held, so page 2 follows page 1. The adapter then gets
        // the whole list and redraws.
        this.messages.addAll(messages);
        centerMessageAdapter.setMessages(this.messages);
        centerMessageAdapter.notifyDataSetChanged();
        // With PAGESIZE 10, a page of 7 rows, or an empty page, ends paging. The footer shows
        // no-more, and load-more stays off until onRefresh turns it back on.
        if (messages.size() < PAGESIZE) {
            srv.onNoMore("");
            srv.setLoadMoreEnable(false);
        }
    }


    /**
     * Starts the given activity with an intent that has no extras.
     */
    public <T> void goToTarget(Class<T> clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Clearing before the request keeps the new first page from being added after the old
        // rows. The empty list is shown at once.
        messages.clear();
        centerMessageAdapter.notifyDataSetChanged();
        mPresenter.getNotificationMessage(type, pageNum, PAGESIZE);
        // Turns load-more back on after a short last page switched it off.
        srv.setLoadMoreEnable(true);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: with pageNum at 2, this asks for page 3 and stores 3. If that request
        // fails, showError puts it back to 2.
        mPresenter.getNotificationMessage(type, ++pageNum, PAGESIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list and its page count outlive the view. Starting both again keeps old entries from
        // staying in front of a new first page, and load-more from skipping pages after it.
        messages.clear();
        pageNum = 1;
    }
}
