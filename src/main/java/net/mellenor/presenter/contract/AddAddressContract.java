/*
 * Pairs an add-address screen with its presenter. addAddress takes a Delivery, and the View's
 * sendBoradCast also takes a Delivery.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Delivery;

public interface AddAddressContract {
    interface View extends BaseView{
        void sendBoradCast(Delivery delivery);
    }
    interface Presenter extends BasePresenter<View>{
        void addAddress(Delivery delivery);
    }
}
