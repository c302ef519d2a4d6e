/*
 * Pairs a profile-edit screen with its presenter. updateUser sends a User and the view's success
 * takes one back; a separate token request has its own view callback, uploadImage.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.QiniuToken;
import net.mellenor.model.bean.User;

public interface EditNameContract {
    interface View extends BaseView {
        void success(User user);

        void uploadImage(QiniuToken token);

    }

    interface Presenter extends BasePresenter<View> {
        void updateUser(User user);

        void getQiniuToken();

    }
}
