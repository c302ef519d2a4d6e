/*
 * Handles three login requests through RetrofitHelper: requesting a code for a user id, logging in
 * through a third party, and checking whether a user id is bound to an auth type and open id. Each
 * request passes through RxUtil's shared transformer into an anonymous BaseCommonSubscriber given
 * the view and a fixed error text, and addSubscribe keeps its subscription in the presenter base.
 * The three differ only in how the reply reaches the view.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.UserToken;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.LoginContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public LoginPresenter (RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getCode(String userId) {
        addSubscribe(mRetrofitHelper.getCode(userId)
                .compose(RxUtil.<MyHttpResponse<User>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<User>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<User> userMyHttpResponse) {
                        // Code 200 sends the User to goCodeActivity; any other code shows the
                        // server's own message through error.
                        if (userMyHttpResponse.getCode() == 200) {
                            mView.goCodeActivity(userMyHttpResponse.getResult());
                        } else {
                            mView.error(userMyHttpResponse.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void thirdPartyLogin(Integer type, String wechatCode, String qqOpenId) {
        addSubscribe(mRetrofitHelper.thirdPartyLogin(type, wechatCode, qqOpenId)
                .compose(RxUtil.<MyHttpResponse<UserToken>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<UserToken>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<UserToken> myHttpResponse) {
                        // Only code 200 moves on to goMainActivity; other codes are ignored.
                        if (myHttpResponse.getCode() == 200) {
                            mView.goMainActivity(myHttpResponse.getResult());
                        }
                    }
                }));
    }

    @Override
    public void isBounded(String userId, Integer authType, String authOpenId) {
        addSubscribe(mRetrofitHelper.isBounded(userId, authType, authOpenId)
                .compose(RxUtil.<MyHttpResponse>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse myHttpResponse) {
                        mView.checkPhone(myHttpResponse);
                    }
                }));
    }
}
