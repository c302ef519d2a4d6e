/*
 * Pairs a video-playback screen with its presenter. getVideo takes a game id, and the view's
 * getGameRecordDetail receives a Video.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.Video;

public interface VideoPlayContract {
    interface View extends BaseView {
        void getGameRecordDetail(Video record);
    }

    interface Presenter extends BasePresenter<View> {
        void getVideo(String gameId);
    }
}
