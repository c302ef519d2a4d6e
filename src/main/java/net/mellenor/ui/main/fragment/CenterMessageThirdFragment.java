/*
 * Shows another pull-to-refresh, paged notification list, keyed by a category number. Page 1 is
 * requested when the view is set up, and refresh and load-more request later pages. Results return
 * through displayMessage or showError. pageNum and messages link those calls and are reset when
 * the view is destroyed.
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

public class CenterMessageThirdFragment extends BaseFragment<CenterMessagePresenter> implements CenterMessageContract.View, SwipeRecyclerView.OnLoadListener {
  /**
   * Key for the category number in the fragment arguments.
   */
  public static final String TYPE = "TYPE";
  /**
   * Set and cleared by CenterMessageThirdFragment_ViewBinding.
   */
  @BindView(R.id.srv)
  SwipeRecyclerView srv;
  CenterMessageAdapter centerMessageAdapter;
  /**
   * Ten rows per request. Fewer rows mark the last page.
   */
  private final int PAGESIZE = 10;
  /**
   * Latest page requested. onLoadMore increments it, and showError decrements it.
   */
  private int pageNum = 1;
  /**
   * Rows held since the last refresh, shared with the adapter.
   */
  private List<NotificationMessage> messages = new ArrayList<>();

  /**
   * Category for requests. It keeps 3 only when there are no arguments.
   */
  private int type = 3;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_center_message;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle arguments = getArguments();
    if (arguments != null) {
      // If the bundle lacks the TYPE key, the category becomes 1.
      type = arguments.getInt(TYPE, 1);
    }
  }


  @Override
  protected void initEventAndData() {
    srv.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.mainPurple));
    centerMessageAdapter = new CenterMessageAdapter(mContext, typeface);
    srv.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
    srv.setAdapter(centerMessageAdapter);
    mPresenter.getNotificationMessage(type, 1, PAGESIZE);

    centerMessageAdapter.setOnChildClickListener(new CenterMessageAdapter.OnChildClickListener() {
      @Override
      public void goDetail(int action) {
        // Only codes 4, 5 and 3 lead to a screen.
        if (action == 4) {
          goToTarget(AppealRecordActivity.class);
        } else if (action == 5) {
          goToTarget(AwardListActivity.class);
        } else if (action == 3) {
          goToTarget(InviteFriendActivity.class);
        }
      }
    });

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
    this.messages.addAll(messages);
    centerMessageAdapter.setMessages(this.messages);
    centerMessageAdapter.notifyDataSetChanged();
    // With PAGESIZE 10, a 6-row page shows no-more and disables load-more until the next
    // onRefresh.
    if (messages.size() < PAGESIZE) {
      srv.onNoMore("");
      srv.setLoadMoreEnable(false);
    }
  }


  public <T> void goToTarget(Class<T> clazz) {
    Intent intent = new Intent(mContext, clazz);
    startActivity(intent);
  }

  @Override
  public void onRefresh() {
    // Clearing first keeps the fresh page 1 from being added after stale rows.
    pageNum = 1;
    messages.clear();
    centerMessageAdapter.notifyDataSetChanged();
    mPresenter.getNotificationMessage(type, pageNum, PAGESIZE);
    srv.setLoadMoreEnable(true);
  }

  @Override
  public void onLoadMore() {
    // Asks for the next page and keeps that number, so a later showError can step it back.
    mPresenter.getNotificationMessage(type, ++pageNum, PAGESIZE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The list and page count outlive the view, so both start over before the next view is built.
    messages.clear();
    pageNum = 1;
  }

}
