package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.GameRecord;

public interface VideoDetailContract {
    interface View extends BaseView {
        void disPlayVideos(List<GameRecord> list);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Paged per room; results arrive as GameRecord, not as a video type.
         */
        void getVideos(String roomId, int pageNum, int pageSize);
    }
}
