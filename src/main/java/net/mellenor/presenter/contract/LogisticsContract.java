package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Logistics;

public interface LogisticsContract {
    interface View extends BaseView{
        void displayLogistics(List<Logistics> logistics);
    }

    interface Presenter extends BasePresenter<View>{
        /**
         * Looked up by the order's tracking number; the view gets the whole Logistics list at once.
         */
        void getLogistics(String orderTrackingNo);
    }
}
