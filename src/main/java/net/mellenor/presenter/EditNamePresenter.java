/*
 * Presenter for editing the user profile: updateUser sends the edited User, and getQiniuToken
 * fetches an upload token that the view then receives in uploadImage. Both requests use
 * BaseAuthorizationSubscriber, whose doSuccess hook receives the response. That base class decides
 * when doSuccess is called.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.QiniuToken;
import net.mellenor.model.bean.User;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.EditNameContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseAuthorizationSubscriber;

public class EditNamePresenter extends RxPresenter<EditNameContract.View>
        implements EditNameContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public EditNamePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void updateUser(User user) {
        addSubscribe(retrofitHelper.updateUser(user)
                .compose(RxUtil.<MyHttpResponse<User>>rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<User>>(mView,"网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<User> myHttpResponse) {
                        // The result is passed on without a code check, unlike getQiniuToken
                        // below, which also requires 200.
                        mView.success(myHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void getQiniuToken() {
        // The stored user token is read when this method is called, so a token changed afterwards
        // affects only later requests.
        addSubscribe(retrofitHelper.getQiniuToken(net.mellenor.util.SharedPreferenceUtil.getUserToken())
                .compose(RxUtil.<MyHttpResponse<QiniuToken>>rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<QiniuToken>>(mView,"网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<QiniuToken> myHttpResponse) {
                        if (myHttpResponse.getCode()==200){
                            mView.uploadImage(myHttpResponse.getResult());
                        }
                    }
                }));
    }
}
