/*
 * Pairs an order-confirmation screen with its presenter. Each presenter method takes an Order or
 * nothing, and the view has five callbacks, among them noAddress and displayResult, which carries
 * a plain String.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Order;

public interface ConfrimOrderContract {
    interface View extends BaseView {
        void submitOrderSuccess(Order order);

        void displayOrderShip(Order order);

        void displayResult(String result);

        void setRv(Order order);

        void noAddress();
    }

    interface Presenter extends BasePresenter<View> {
        void addOrder(Order order);

        void getOrderShip(Order order);

        void getOderId();
    }
}
