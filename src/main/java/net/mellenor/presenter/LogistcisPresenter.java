/*
 * Sends one tracking number to RetrofitHelper.getLogistics and passes the returned list to the
 * view. The request goes through RxUtil's scheduler transformer, and its subscription is
 * registered with the RxPresenter base through addSubscribe.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Logistics;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.LogisticsContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

/**
 * Loads logistics entries for a tracking number and hands them to the view.
 */
public class LogistcisPresenter extends RxPresenter<LogisticsContract.View> implements LogisticsContract.Presenter {

    /**
     * Package-private, so code in the same package can reach it. It is set once, in the
     * constructor.
     */
    RetrofitHelper retrofitHelper;

    @Inject
    public LogistcisPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getLogistics(String orderTrackingNo) {
        addSubscribe(retrofitHelper.getLogistics(orderTrackingNo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<Logistics>>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<List<Logistics>> logisticsMyHttpResponse) {
                        // Only code 200 reaches displayLogistics, which gets the list exactly as
                        // returned, with no null or empty check. Other codes leave the view
                        // unchanged.
                        if (logisticsMyHttpResponse.getCode() == 200){
                            mView.displayLogistics(logisticsMyHttpResponse.getResult());
                        }
                    }
                }));
    }
}
