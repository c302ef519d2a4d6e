/*
 * Requests the share message as a raw Gson JsonObject and forwards it to the view; the request
 * passes through RxUtil's shared transformer and an anonymous BaseCommonSubscriber, with
 * addSubscribe keeping the subscription.
 */
package net.mellenor.presenter;

import com.google.gson.JsonObject;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.InviteFriendContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class InviteFriendPresenter extends RxPresenter<InviteFriendContract.View> implements InviteFriendContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public InviteFriendPresenter (RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getShareHtmlMessage() {
        addSubscribe(retrofitHelper.getShareHtmlMessage()
                .compose(RxUtil.<MyHttpResponse<JsonObject>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<JsonObject>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<JsonObject> myHttpResponse) {
                        // No code check is made here: the whole response, code and message
                        // included, goes to the view, which must decide what a non-200 reply
                        // means.
                        mView.displayShareMessage(myHttpResponse);
                    }
                }));
    }
}
