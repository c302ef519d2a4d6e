/*
 * Loads recharge records for a date string and shows them. getWbRecord sends the date to
 * RetrofitHelper, composes RxUtil.rxSchedulerHelper, registers the subscription through
 * addSubscribe and passes the record list to displayWbRecord only for a 200 code.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.WbRecord;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.RechargeRecordContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class RechargeRecordPresenter extends RxPresenter<RechargeRecordContract.View>
        implements RechargeRecordContract.Presenter {
    private RetrofitHelper retrofitHelper;
    @Inject
    public RechargeRecordPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getWbRecord(String date) {
        // The date string is forwarded exactly as given; its format is left to the helper, and
        // codes other than 200 make no view call.
        addSubscribe(retrofitHelper.getWbRecord(date)
                .compose(RxUtil.<MyHttpResponse<List<WbRecord>>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<WbRecord>>>(
                        mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<List<WbRecord>> listMyHttpResponse) {
                        if (listMyHttpResponse.getCode()==200)
                            mView.displayWbRecord(listMyHttpResponse.getResult());
                    }
                }));
    }
}
