/*
 * Fetches the current user via RetrofitHelper and reports the outcome to the view. The response
 * arrives wrapped in MyHttpResponse. The subscriber, registered through addSubscribe, uses the
 * response code to decide between showing the user and signalling a failed login.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.User;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.UserContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class UserPresenter extends RxPresenter<UserContract.View> implements UserContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public UserPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getUser() {
        addSubscribe(retrofitHelper.getUser()
                .compose(RxUtil.<MyHttpResponse<User>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<User>>(mView,"网络异常") {

                    @Override
                    public void onNext(MyHttpResponse<User> userMyHttpResponse) {
                        // Code 200 passes the wrapped User to setUser. Any other code, such as 401
                        // or 500, calls failLogin, so a server-side error is reported the same way
                        // as a rejected login. Stream errors never reach this branch; they go to
                        // BaseCommonSubscriber's error handling.
                        if(userMyHttpResponse.getCode() == 200){
                            mView.setUser(userMyHttpResponse.getResult());
                        } else {
                            mView.failLogin();
                        }
                    }

                }));
    }
}
