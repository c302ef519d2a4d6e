package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.WbRecord;

public interface RechargeRecordContract {
    interface View extends BaseView {
        void displayWbRecord(List<WbRecord> wbRecords);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes the date to load from as a String; the view receives a list of WbRecord.
         */
        void getWbRecord(String date);
    }
}
