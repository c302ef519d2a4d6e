/*
 * Handles two appeal requests through the injected RetrofitHelper: submitting a Reason and loading
 * the list of AppealReason choices. Both run on RxUtil's schedulers, register their subscriptions
 * with addSubscribe and report errors through BaseCommonSubscriber; each reaches the view only
 * when the response code is 200.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.AppealReason;
import net.mellenor.model.bean.Reason;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.AppealContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class AppealPresenter extends RxPresenter<AppealContract.View> implements AppealContract.Presenter{

    private RetrofitHelper retrofitHelper;

    @Inject
    public AppealPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void submitAppeal(Reason reason) {
        // The response is used as a raw MyHttpResponse; only its code is read, and submitSuccess
        // receives no data.
        addSubscribe(retrofitHelper.submitReason(reason).compose(RxUtil.<MyHttpResponse>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse myHttpResponse) {
                        if(myHttpResponse.getCode()==200) {
                            mView.submitSuccess();
                        }
                    }
                }));
    }

    @Override
    public void getAppealReasons() {
        addSubscribe(retrofitHelper.getAppealReasons().compose(RxUtil.<MyHttpResponse<List<AppealReason>>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<AppealReason>>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<List<AppealReason>> listMyHttpResponse) {
                        // A non-200 code leaves the view without reasons and without any error
                        // call from this method.
                        if(listMyHttpResponse.getCode() == 200) {
                            mView.disPlayReasons(listMyHttpResponse.getResult());
                        }
                    }
                }));
    }
}
