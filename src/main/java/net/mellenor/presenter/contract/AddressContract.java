/*
 * Pairs an address-list screen with its presenter. getAddress takes no arguments, and
 * displayAddress receives the whole Delivery list at once.
 */
package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Delivery;

public interface AddressContract {
    interface View extends BaseView {
        void displayAddress(List<Delivery> deliveries);
    }

    interface Presenter extends BasePresenter<View> {
        void getAddress();
    }
}
