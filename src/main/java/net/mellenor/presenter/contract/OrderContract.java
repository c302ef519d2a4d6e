/*
 * Pairs an order-list screen with its presenter. getOrders is paged by pageNum and pageSize, and
 * displayOrder receives the Order list.
 */
package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Order;

public interface OrderContract {
    public interface View extends BaseView {
        void displayOrder(List<Order> list);
    }

    public interface Presenter extends BasePresenter<View> {
        void getOrders(int pageNum, int pageSize);
    }
}
