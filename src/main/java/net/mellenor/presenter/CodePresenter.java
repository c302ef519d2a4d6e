/*
 * Exchanges a user id and code, plus an auth type and open id, for a UserToken and routes the
 * reply to the view by response code. Each request passes through RxUtil's shared transformer into
 * an anonymous BaseCommonSubscriber built with the view and a fixed error text, and addSubscribe
 * keeps the subscription in the presenter base.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.UserToken;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.CodeContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class CodePresenter extends RxPresenter<CodeContract.View> implements CodeContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public CodePresenter (RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getUserToken(String userId, String code, Integer authType, String authOpenId) {
        addSubscribe(retrofitHelper.getUserToken(userId, code, authType, authOpenId)
                .compose(RxUtil.<MyHttpResponse<UserToken>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<UserToken>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<UserToken> myHttpResponse) {
                        // Code 200 hands the UserToken to goMainActivity; code 40000 calls showTip
                        // with no payload; any other code, such as 500, leads to no view call at
                        // all.
                        if (myHttpResponse.getCode() == 200) {
                            mView.goMainActivity(myHttpResponse.getResult());
                        } else if (myHttpResponse.getCode() == 40000){
                            mView.showTip();
                        }
                    }
                }));
    }

    @Override
    public void getCode(String userId) {
        addSubscribe(retrofitHelper.getCode(userId)
                .compose(RxUtil.<MyHttpResponse<User>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<User>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<User> userMyHttpResponse) {

                    }
                }));
    }
}
