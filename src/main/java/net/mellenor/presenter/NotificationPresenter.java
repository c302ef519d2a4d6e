/*
 * Loads a page of system messages and the message counts for the notification view. Both requests
 * go from RetrofitHelper through RxUtil's shared transformer and are kept by addSubscribe, but
 * they use different subscribers: system messages go to a BaseAuthorizationSubscriber, whose hook
 * is doSuccess, while counts go to a BaseCommonSubscriber through onNext.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.MessageCount;
import net.mellenor.model.bean.SystemMessages;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.NotificationContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseAuthorizationSubscriber;
import net.mellenor.widget.BaseCommonSubscriber;

public class NotificationPresenter extends RxPresenter<NotificationContract.View> implements NotificationContract.Presenter {

    private RetrofitHelper retrofitHelper;

    @Inject
    public NotificationPresenter (RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getSystemMessages(int pageNum, int pageSize) {
        addSubscribe(retrofitHelper.getSystemMessages(pageNum, pageSize)
                .compose(RxUtil.<MyHttpResponse<List<SystemMessages>>>rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<List<SystemMessages>>>(mView, "网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<List<SystemMessages>> listMyHttpResponse) {
                        // Only a 200 reply sends the SystemMessages list to the view; other codes
                        // end here.
                        if (listMyHttpResponse.getCode() == 200) {
                            mView.displaySystemMessages(listMyHttpResponse.getResult());
                        }
                    }
                }));
    }

    @Override
    public void getMessageCount() {
        addSubscribe(retrofitHelper.getMessageCount()
                .compose(RxUtil.<MyHttpResponse<List<MessageCount>>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<MessageCount>>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<List<MessageCount>> listMyHttpResponse) {
                        if (listMyHttpResponse.getCode() == 200) {
                            mView.displayMessageCount(listMyHttpResponse.getResult());
                        }
                    }
                }));
    }
}
