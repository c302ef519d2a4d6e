/*
 * Presenter for an award list screen: getAwards fetches one page of awards and exchangeWB submits
 * an award exchange, both through the injected RetrofitHelper. Each call builds a request stream
 * and applies RxUtil's scheduler helper. It then subscribes a BaseCommonSubscriber that is bound
 * to the view and carries a fixed network-error message, and registers the subscription through
 * addSubscribe from RxPresenter. Results reach the view only from inside onNext.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Award;
import net.mellenor.model.bean.AwardExchangeWB;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.AwardListContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class AwardListPresenter extends RxPresenter<AwardListContract.View>
        implements AwardListContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public AwardListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getAwards(int pageNum,int pageSize) {
        addSubscribe(retrofitHelper.getAwards(pageNum,pageSize)
                .compose(RxUtil.<MyHttpResponse<List<Award>>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<Award>>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<List<Award>> listMyHttpResponse) {
                        // Only a 200 code reaches the view; any other code is dropped without a
                        // view call, so the displayed list stays as it was.
                        if (listMyHttpResponse.getCode() == 200){
                            mView.displayAwards(listMyHttpResponse.getResult());
                        }
                    }
                }));

    }

    @Override
    public void exchangeWB(AwardExchangeWB awardExchangeWB) {
        addSubscribe(retrofitHelper.exchangeWB(awardExchangeWB)
                .compose(RxUtil.<MyHttpResponse<AwardExchangeWB>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<AwardExchangeWB>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<AwardExchangeWB> awardExchangeWBMyHttpResponse) {
                        // There are three outcomes: 200 shows the server message as a success,
                        // 30002 replaces the server text with a fixed failure string, and every
                        // other code shows the server's own message as a failure.
                        if (awardExchangeWBMyHttpResponse.getCode() == 200){
                            mView.onSuccessExchangeWB(awardExchangeWBMyHttpResponse.getMessage());
                        } else if (awardExchangeWBMyHttpResponse.getCode() == 30002){
                            mView.onFailExchangeWB("兑换失败");
                        } else {
                            mView.onFailExchangeWB(awardExchangeWBMyHttpResponse.getMessage());

                        }
                    }
                }));
    }
}
