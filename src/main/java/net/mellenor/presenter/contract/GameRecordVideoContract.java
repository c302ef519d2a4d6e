/*
 * Pairs a video screen with its presenter. Neither getVideo nor displauVideo takes any arguments,
 * so no data passes through this contract's methods.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;

public interface GameRecordVideoContract {
    interface View extends BaseView {
        void displauVideo();
    }

    interface Presenter extends BasePresenter<View> {
        void getVideo();
    }
}
