/*
 * Pairs an address-edit screen with its presenter. editAddress takes a whole Delivery while
 * deleteAddress takes only its id, and the view has a callback of the same shape for each.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Delivery;

public interface EditAddressContract {
    interface View extends BaseView {
        void updateAddressSuccess(Delivery delivery);

        void delMessage(String deliveryId);

    }

    interface Presenter extends BasePresenter<View> {
        void editAddress(Delivery delivery);

        void deleteAddress(String deliveryId);
    }
}
