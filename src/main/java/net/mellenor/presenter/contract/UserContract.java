/*
 * Pairs a screen with a presenter that requests a User. getUser takes no arguments, and the view
 * has setUser or failLogin.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.User;

public interface UserContract {
    interface View extends BaseView {
        void setUser(User user);
        void failLogin();
    }

    interface Presenter extends BasePresenter<View> {
        void getUser();
    }
}
