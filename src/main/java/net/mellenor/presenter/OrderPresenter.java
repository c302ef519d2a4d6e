/*
 * Fetches one page of orders and shows it in the view. getOrders forwards page and size unchanged
 * to RetrofitHelper.getOrder, runs the call through RxUtil's scheduler transformer, and registers
 * the subscription via addSubscribe.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Order;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.OrderContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseAuthorizationSubscriber;

public class OrderPresenter extends RxPresenter<OrderContract.View> implements OrderContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public OrderPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getOrders(int page, int size) {
        addSubscribe(retrofitHelper.getOrder(page,size)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<List<Order>>>(mView,"网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<List<Order>> listMyHttpResponse) {
                        // No reply code is tested here; BaseAuthorizationSubscriber decides which
                        // responses reach doSuccess. The result list is passed on as is.
                        mView.displayOrder(listMyHttpResponse.getResult());
                    }

                }));
    }
}
