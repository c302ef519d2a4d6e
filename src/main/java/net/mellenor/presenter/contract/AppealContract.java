/*
 * Pairs an appeal screen with its presenter. The presenter lists reasons and submits an appeal;
 * the view has disPlayReasons for the list and submitSuccess, which carries no data.
 */
package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.AppealReason;
import net.mellenor.model.bean.Reason;

public interface AppealContract {
    interface View extends BaseView {
        void disPlayReasons(List<AppealReason> list);

        void submitSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getAppealReasons();

        /**
         * Submits a Reason, which is a different type from the AppealReason items that
         * disPlayReasons shows.
         */
        void submitAppeal(Reason reason);
    }
}
