/*
 * Shows a pull-to-refresh, paged list of notification messages for one category number, the same
 * way the first center-message fragment does, with its own state. Page 1 is requested in
 * initEventAndData, and onRefresh and onLoadMore ask for more. Answers come back through
 * displayMessage or showError. pageNum and messages carry the paging state between these calls,
 * and onDestroyView resets both.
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

public class CenterMessageSecondFragment extends BaseFragment<CenterMessagePresenter> implements CenterMessageContract.View, SwipeRecyclerView.OnLoadListener {
    /**
     * Argument key whose value replaces the category number in onCreate.
     */
    public static final String TYPE = "TYPE";
    /**
     * Filled in by CenterMessageSecondFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.srv)
    SwipeRecyclerView srv;
    CenterMessageAdapter centerMessageAdapter;
    /**
     * Request size. A page with fewer rows than this ends load-more.
     */
    private final int PAGESIZE = 10;
    /**
     * Page number of the latest request. It goes up in onLoadMore and back down in showError.
     */
    private int pageNum = 1;
    /**
     * Rows collected since the last refresh. The adapter holds a reference to this list.
     */
    private List<NotificationMessage> messages = new ArrayList<>();

    /**
     * Category sent with each request. It is 2 only when the fragment has no arguments.
     */
    private int type = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center_message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // When a bundle is present but lacks the TYPE key, the category becomes 1, not 2.
            type = arguments.getInt(TYPE, 1);
        }
    }


    @Override
    protected void initEventAndData() {
        srv.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.mainPurple));
        centerMessageAdapter = new CenterMessageAdapter(mContext, typeface);
        srv.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        srv.setAdapter(centerMessageAdapter);
        // The literal 1 here matches the starting value of pageNum.
        mPresenter.getNotificationMessage(type, 1, PAGESIZE);

        centerMessageAdapter.setOnChildClickListener(new CenterMessageAdapter.OnChildClickListener() {
            @Override
            public void goDetail(int action) {
                // Codes 4, 5 and 3 each open a different activity. Any other code is ignored.
                if (action == 4) {
                    goToTarget(AppealRecordActivity.class);
                } else if (action == 5) {
                    goToTarget(AwardListActivity.class);
                } else if (action == 3) {
                    goToTarget(InviteFriendActivity.class);
                }
            }
        });

        // Set after the adapter exists, so load callbacks never find it missing.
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
        // Rows are added after the earlier pages, and the adapter redraws the full list.
        this.messages.addAll(messages);
        centerMessageAdapter.setMessages(this.messages);
        centerMessageAdapter.notifyDataSetChanged();
        // With PAGESIZE 10, a page of 10 rows keeps load-more on. A page of 4 rows, or an empty
        // one, shows no-more and turns load-more off.
        if (messages.size() < PAGESIZE) {
            srv.onNoMore("");
            srv.setLoadMoreEnable(false);
        }
    }


    /**
     * Opens the given activity with an intent that has no extras.
     */
    public <T> void goToTarget(Class<T> clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // The old rows are dropped before page 1 is requested, so the fresh page is not added
        // after them.
        messages.clear();
        centerMessageAdapter.notifyDataSetChanged();
        mPresenter.getNotificationMessage(type, pageNum, PAGESIZE);
        // Undoes a no-more state left by an earlier short page.
        srv.setLoadMoreEnable(true);
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the call. With pageNum at 1 this asks for page 2, and a
        // failure returns it to 1.
        mPresenter.getNotificationMessage(type, ++pageNum, PAGESIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list and its page count outlive the view. Both start again before the view is built
        // again.
        messages.clear();
        pageNum = 1;
    }

}
