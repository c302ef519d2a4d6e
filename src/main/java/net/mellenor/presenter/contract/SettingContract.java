package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;

public interface SettingContract {
    interface View extends BaseView {
        void logoutSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * logout takes no arguments; the view exposes only logoutSuccess.
         */
        void logout();
    }
}
