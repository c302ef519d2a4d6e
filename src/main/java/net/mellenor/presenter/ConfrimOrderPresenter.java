/*
 * Presenter for the order confirmation screen, with three request paths through the injected
 * RetrofitHelper. addOrder submits an order, getOderId prepares a draft order by combining an
 * address lookup with a new order id, and getOrderShip requests shipping details for an order.
 * Every path ends in a BaseCommonSubscriber bound to the view and is registered through
 * addSubscribe. Response codes are read per call, so the same code can mean different things:
 * 40000 shows a message after addOrder but calls noAddress after getOrderShip.
 */
package net.mellenor.presenter;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Delivery;
import net.mellenor.model.bean.Order;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.ConfrimOrderContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class ConfrimOrderPresenter extends RxPresenter<ConfrimOrderContract.View>
        implements ConfrimOrderContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public ConfrimOrderPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void addOrder(final Order order) {
        addSubscribe(retrofitHelper.addOrder(order)
                .compose(RxUtil.<MyHttpResponse<Order>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<Order>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<Order> orderMyHttpResponse) {
                        // On 200 the view gets the order object that was passed in, not the
                        // response body. Codes 40000 and 70001 both show the server message, and
                        // any other code produces no view call.
                        if (orderMyHttpResponse.getCode() == 200){
                            mView.submitOrderSuccess(order);
                        }else if(orderMyHttpResponse.getCode() == 40000){
                            mView.displayResult(orderMyHttpResponse.getMessage());
                        }else if (orderMyHttpResponse.getCode()==70001){
                            mView.displayResult(orderMyHttpResponse.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getOderId() {
        /**
         * 获取地址
         * 获取订单Id
         * return 地址+订单ID
         */
        Flowable<Delivery> deliveryFlowable=retrofitHelper.getAddress().flatMapSingle(new Function<MyHttpResponse<List<Delivery>>, SingleSource<Delivery>>() {
            @Override
            public SingleSource<Delivery> apply(@NonNull MyHttpResponse<List<Delivery>> listMyHttpResponse) throws Exception {
                if (listMyHttpResponse.getResult().size()==0){
                    return Single.just(new Delivery());
                }else{
                    for (Delivery d:listMyHttpResponse.getResult()){
                        if (d.getDeliveryProvince()!=null){
                            return Single.just(d);
                        }
                    }
                    return Single.just(listMyHttpResponse.getResult().get(0));
                }
            }

        });
        Flowable<Order> orderIdFlowable=retrofitHelper.getOrderId().map(new Function<MyHttpResponse<Order>, Order>() {
            @Override
            public Order apply(@NonNull MyHttpResponse<Order> orderMyHttpResponse) throws Exception {
                // Only the order id is carried over; any other fields of the response's order are
                // left out.
                Order order=new Order();
                order.setOrderId(orderMyHttpResponse.getResult().getOrderId());
                return order;
            }

        });


        // zip pairs the first address with the first order id, so setRv fires only once both
        // requests have answered. An error from either source ends the combined stream and goes to
        // the subscriber instead.
        Flowable<Order> orderFlowable=Flowable.zip(deliveryFlowable, orderIdFlowable, new BiFunction<Delivery, Order, Order>() {
            @Override
            public Order apply(@NonNull Delivery delivery, @NonNull Order order) throws Exception {
                Order newOrder=new Order();
                newOrder.setDelivery(delivery);
                newOrder.setOrderId(order.getOrderId());
                return newOrder;
            }

        });
        addSubscribe(orderFlowable
        .compose(RxUtil.<Order>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<Order>(mView,"网络异常") {
                    @Override
                    public void onNext(Order order) {
                        mView.setRv(order);
                    }
                }));


    }

    @Override
    public void getOrderShip(Order order) {
        addSubscribe(retrofitHelper.getOrderShip(order)
                .compose(RxUtil.<MyHttpResponse<Order>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<Order>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<Order> orderMyHttpResponse) {
                        if (orderMyHttpResponse.getCode() == 200){
                            mView.displayOrderShip(orderMyHttpResponse.getResult());
                        }else if (orderMyHttpResponse.getCode()==40000){
                            mView.noAddress();
                        }
                    }
                }));
    }
}
