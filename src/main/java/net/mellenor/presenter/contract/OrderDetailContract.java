/*
 * Pairs an order-detail screen with its presenter. An Order can be requested by order id or by
 * award id, initOrder is the view's only callback, and delOrder takes an order id.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Order;

public interface OrderDetailContract {
    interface View extends BaseView {
        void initOrder(Order order);
    }

    interface Presenter extends BasePresenter<View> {
        void getOrderDetail(String orderId);

        void getOrderDetailByAwardId(String awardId);

        void delOrder(String orderId);
    }
}
