package net.mellenor.presenter.contract;

import java.util.List;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.SuccessVideo;

public interface SuccessVideoContract {
    interface View extends BaseView {
        void displaySuccessVideos(List<SuccessVideo> list);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes the same userId and roomId as AwardUserContract, but is paged and returns a
         * list.
         */
        void getSuccessVideos(String userId, String roomId, int pageNum, int pageSize);
    }
}
