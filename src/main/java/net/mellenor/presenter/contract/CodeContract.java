/*
 * Pairs a presenter that requests a verification code and exchanges phone and code for a user
 * token with a view that shows a tip or continues with that token.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.UserToken;

public interface CodeContract  {
    interface Presenter extends BasePresenter<View> {

        void getCode(String userId);

        void getUserToken(String userPhone, String code, Integer loginType, String wechatCode);
    }

    interface View extends BaseView {

        void showTip();

        void goMainActivity(UserToken userToken);
    }
}
