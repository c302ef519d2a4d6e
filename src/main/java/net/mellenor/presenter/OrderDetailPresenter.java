/*
 * Loads a single order for the detail view and sends delete requests for orders. The order is
 * looked up either by order id or by award id. All three methods follow the same path: a
 * RetrofitHelper call, RxUtil's scheduler transformer, a BaseCommonSubscriber built with mView and
 * a fixed message string, and registration through addSubscribe. Both lookups end in the same
 * initOrder callback, so the view receives an Order either way and does not learn which id was
 * used.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Order;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.OrderDetailContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class OrderDetailPresenter extends RxPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public OrderDetailPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getOrderDetail(String orderId) {
        addSubscribe(retrofitHelper.getOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<Order>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<Order> orderMyHttpResponse) {
                        // Only code 200 reaches initOrder, and the result is handed over without a
                        // null check. Any other code leaves the view unchanged.
                        if (orderMyHttpResponse.getCode() == 200){
                            mView.initOrder(orderMyHttpResponse.getResult());
                        }
                    }

                }));
    }

    @Override
    public void delOrder(String orderId) {
        // The id goes to RetrofitHelper.delOrder unchanged. The response is typed as a raw
        // MyHttpResponse, so no result type is expected.
        addSubscribe(retrofitHelper.delOrder(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse response) {

                    }

                }));
    }

    @Override
    public void getOrderDetailByAwardId(String awardId) {
        // Same flow as getOrderDetail, except the order is found by award id through
        // getOrderByAwardId.
        addSubscribe(retrofitHelper.getOrderByAwardId(awardId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<Order>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<Order> orderMyHttpResponse) {
                        // As in getOrderDetail, only a 200 reply updates the view.
                        if (orderMyHttpResponse.getCode() == 200){
                            mView.initOrder(orderMyHttpResponse.getResult());
                        }
                    }

                }));
    }
}
