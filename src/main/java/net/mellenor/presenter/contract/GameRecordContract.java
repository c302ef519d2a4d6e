/*
 * Pairs a game-record screen with its presenter. getGameRecord is paged by pageNum and pageSize,
 * and disPlayGameRecord receives the GameRecord list.
 */
package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.GameRecord;

public interface GameRecordContract {
    interface View extends BaseView {
        void disPlayGameRecord(List<GameRecord> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getGameRecord(int pageNum, int pageSize);
    }
}
