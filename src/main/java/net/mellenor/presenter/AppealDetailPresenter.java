/*
 * Fetches one page of GameRecord entries and gives the result list to the view's disPlayRecord.
 * The request uses the RxUtil schedulers and is registered through addSubscribe; unlike the
 * presenters built on BaseCommonSubscriber, it subscribes with BaseAuthorizationSubscriber and
 * overrides doSuccess.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.GameRecord;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.AppealDetailContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseAuthorizationSubscriber;

public class AppealDetailPresenter extends RxPresenter<AppealDetailContract.View> implements AppealDetailContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public AppealDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * pageNum and pageSize go straight to getGameRecords; this presenter does no filtering of its own.
     */
    @Override
    public void getFailRecord(int pageNum, int pageSize) {
        addSubscribe(retrofitHelper.getGameRecords(pageNum, pageSize).compose(RxUtil.<MyHttpResponse<List<GameRecord>>>rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<List<GameRecord>>>(mView, "网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<List<GameRecord>> listMyHttpResponse) {
                        mView.disPlayRecord(listMyHttpResponse.getResult());
                    }
                }));
    }
}
