/*
 * Requests a page of AppealRecord entries through the injected RetrofitHelper and, on a 200
 * response code, hands the list to the view's displayAppealRecord. It runs on RxUtil's schedulers,
 * registers the subscription with addSubscribe, and lets BaseCommonSubscriber handle request
 * errors with its fixed message.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.AppealRecord;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.AppealRecordContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class AppealRecordPresenter extends RxPresenter<AppealRecordContract.View> implements AppealRecordContract.Presenter{

    private RetrofitHelper retrofitHelper;

    @Inject
    public AppealRecordPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * pageNum and pageSize are forwarded unchanged to getAppeals, so the caller chooses the page
     * values.
     */
    @Override
    public void getAppealRecord(int pageNum, int pageSize) {
        addSubscribe(retrofitHelper.getAppeals(pageNum, pageSize)
                .compose(RxUtil.<MyHttpResponse<List<AppealRecord>>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<AppealRecord>>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<List<AppealRecord>> listMyHttpResponse) {
                        // Any other code ends the call here, with neither a view update nor an
                        // error callback from this method.
                        if(listMyHttpResponse.getCode() == 200) {
                            mView.displayAppealRecord(listMyHttpResponse.getResult());
                        }
                    }
                }));
    }
}
