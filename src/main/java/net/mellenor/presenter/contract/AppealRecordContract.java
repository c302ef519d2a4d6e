/*
 * Pairs an appeal-record screen with its presenter. getAppealRecord is paged by pageNum and
 * pageSize, and the view receives an AppealRecord list.
 */
package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.AppealRecord;

public interface AppealRecordContract {
    interface View extends BaseView {
        void displayAppealRecord(List<AppealRecord> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getAppealRecord(int pageNum, int pageSize);
    }
}
