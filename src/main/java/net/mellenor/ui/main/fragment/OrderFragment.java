/*
 * Shows a pull-to-refresh, paged list of orders, and opens the detail screen with an award id when
 * a row is tapped. initEventAndData asks for page 1, registers the fragment on the default
 * EventBus and sets the load listener. Pages come back through displayOrder or showError. Orders
 * posted on the bus go to the top of the list. onResume reloads from page 1 when the inherited
 * isRefreshData flag is set, and onDestroy unregisters from the bus.
 */
package net.mellenor.ui.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.mellenor.R;
import net.mellenor.base.BaseFragment;
import net.mellenor.model.bean.Order;
import net.mellenor.presenter.OrderPresenter;
import net.mellenor.presenter.contract.OrderContract;
import net.mellenor.ui.main.activity.OrderDetailActivity;
import net.mellenor.ui.main.adapter.OrderAdapter;
import net.mellenor.widget.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderContract.View, SwipeRecyclerView.OnLoadListener {

  @BindView(R.id.rv_order)
  SwipeRecyclerView rvOrder;
  OrderAdapter orderAdapter;
  /**
   * Rows per request. A shorter page ends load-more.
   */
  private static final int PAGE_SIZE = 20;
  /**
   * Latest page requested. onLoadMore raises it, and showError lowers it.
   */
  private int pageNum = 1;
  /**
   * Every order shown, shared with the adapter through setList.
   */
  List<Order> list = new ArrayList<>();
  @Override
  public void showError(String msg) {
    // The spinner stops, and the next load-more asks again for the page that failed.
    rvOrder.complete();
    if (pageNum > 1) {
      pageNum--;
    }
  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_order;
  }

  @Override
  protected void initEventAndData() {
    rvOrder.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.mainPurple));
    orderAdapter = new OrderAdapter(mContext, typeface);
    rvOrder.setAdapter(orderAdapter);
    rvOrder.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
    mPresenter.getOrders(1, PAGE_SIZE);

    orderAdapter.setOnChildTouchListener(new OrderAdapter.OnChildTouchListener() {
      @Override
      public void goDetail(String awardId) {
        Intent intent = new Intent(mContext , OrderDetailActivity.class);
        // The id the adapter reports for the tapped row travels under the award_id extra.
        intent.putExtra("award_id", awardId);
        startActivity(intent);
      }
    });
    // Must stay registered for onMessageEvent to receive orders. onDestroy removes the
    // registration.
    EventBus.getDefault().register(this);
    rvOrder.setOnLoadListener(this);
  }

  @Override
  public void displayOrder(List<Order> list) {
    rvOrder.complete();
    this.list.addAll(list);
    orderAdapter.setList(this.list);
    orderAdapter.notifyDataSetChanged();
    // With PAGE_SIZE 20, a full page of 20 keeps load-more on. A page of 13 rows turns it off and
    // shows no-more.
    if (list.size() < PAGE_SIZE) {
      rvOrder.setLoadMoreEnable(false);
      rvOrder.onNoMore("");
    }
  }

  /**
   * Runs on the main thread, so the list and adapter are only changed there.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Order order) {
    // The order goes in at index 0 and pageNum is left alone, so later pages are still added at
    // the end.
    list.add(0, order);
    orderAdapter.setList(list);
    orderAdapter.notifyDataSetChanged();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isRefreshData) {
      // The flag is cleared first, so the reload runs once each time it is set.
      isRefreshData = false;
      // reload from the first page without keeping the old entries, as a pull does
      onRefresh();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onRefresh() {
    pageNum = 1;
    list.clear();
    orderAdapter.notifyDataSetChanged();
    // Turns load-more back on in case a short page turned it off.
    rvOrder.setLoadMoreEnable(true);

    mPresenter.getOrders(pageNum, PAGE_SIZE);
  }

  @Override
  public void onLoadMore() {
    // With pageNum at 1, this asks for page 2 and stores 2. If it fails, showError steps it back.
    mPresenter.getOrders(++pageNum, PAGE_SIZE);
  }
}
