/*
 * Fetches one page of notification messages of a given type and hands the list to the view. The
 * request from RetrofitHelper goes through RxUtil's shared transformer, then into an anonymous
 * BaseCommonSubscriber given the view and a fixed error text, and addSubscribe keeps the resulting
 * subscription in the presenter base.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.NotificationMessage;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.CenterMessageContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class CenterMessagePresenter extends RxPresenter<CenterMessageContract.View> implements CenterMessageContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public CenterMessagePresenter (RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getNotificationMessage(int type, int pageNum, int pageSize) {
        addSubscribe(retrofitHelper.getNotificationMessage(type, pageNum, pageSize)
                .compose(RxUtil.<MyHttpResponse<List<NotificationMessage>>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<NotificationMessage>>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<List<NotificationMessage>> listMyHttpResponse) {
                        // Only code 200 reaches the view; a response with any other code is
                        // dropped without a view call.
                        if (listMyHttpResponse.getCode() == 200) {
                            mView.displayMessage(listMyHttpResponse.getResult());
                        }
                    }
                }));
    }
}
