/*
 * Pairs an appeal-detail screen with its presenter. getFailRecord is paged by pageNum and
 * pageSize, and the view receives a GameRecord list.
 */
package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.GameRecord;

public interface AppealDetailContract {
    interface View extends BaseView {
        void disPlayRecord(List<GameRecord> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getFailRecord(int pageNum, int pageSize);
    }
}
