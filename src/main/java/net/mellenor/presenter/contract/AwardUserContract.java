package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Card;

public interface AwardUserContract {
    interface View extends BaseView {
        void displaySuccessVideos(Card card);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes roomId and userId, yet the view receives a single Card rather than a list.
         */
        void getSuccessVideos(String roomId, String userId);
    }
}
