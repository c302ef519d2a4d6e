/*
 * Pairs a login presenter with its view. The presenter requests codes, logs in through a third
 * party and checks whether an auth account is bound. The view shows errors, opens the code or main
 * screen, or receives the raw phone-check response.
 */
package net.mellenor.presenter.contract;

import net.mellenor.base.BasePresenter;
import net.mellenor.base.BaseView;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.UserToken;
import net.mellenor.model.http.response.MyHttpResponse;

public interface LoginContract {
    interface Presenter extends BasePresenter<View> {

        void getCode(String userId);

        /**
         * 第三方登陆
         */
        void thirdPartyLogin(Integer loginType, String wechatCode, String qqOpenId);

        void isBounded(String userId, Integer authType, String authOpenId);
    }

    interface View extends BaseView {

        void error(String error);

        void goCodeActivity(User user);

        void goMainActivity(UserToken userToken);

        void checkPhone(MyHttpResponse response);
    }
}
