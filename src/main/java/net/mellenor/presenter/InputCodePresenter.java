/*
 * Sends an invite code to the server and reports the outcome to the view. submitCode starts the
 * request on the injected RetrofitHelper, applies RxUtil's scheduler transformer, and registers
 * the subscription through RxPresenter.addSubscribe. The reply code then decides which view
 * callback, if any, runs.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.InviteResult;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.InputCodeContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseAuthorizationSubscriber;

public class InputCodePresenter extends RxPresenter<InputCodeContract.View> implements InputCodeContract.Presenter{

    private RetrofitHelper retrofitHelper;

    @Inject
    public InputCodePresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void submitCode(String code) {
        // The subscriber is built from mView and a fixed message string.
        // BaseAuthorizationSubscriber decides what it does with them and when doSuccess is called.
        addSubscribe(retrofitHelper.getInviteCode(code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<InviteResult>>(mView,"网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<InviteResult> myHttpResponse) {
                        // Code 200 passes the result's text to successSubmit. Codes 70002, 70003
                        // and 70004 each pass the server message to failSubmit. Any other code
                        // calls nothing on the view.
                        if (myHttpResponse.getCode() == 200){
                            // getResult() is dereferenced without a check, so a 200 reply must
                            // carry a result.
                            mView.successSubmit(myHttpResponse.getResult().getText());
                        }else if (myHttpResponse.getCode() == 70002){
                            mView.failSubmit(myHttpResponse.getMessage());
                        }else if (myHttpResponse.getCode() == 70003){
                            mView.failSubmit(myHttpResponse.getMessage());
                        }else if (myHttpResponse.getCode() == 70004){
                            mView.failSubmit(myHttpResponse.getMessage());
                        }
                    }

                }));
    }
}
