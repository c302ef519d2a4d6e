/*
 * Presenter for a paged game-record list: getGameRecord forwards pageNum and pageSize to
 * RetrofitHelper and hands the resulting list to the view.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.GameRecord;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.GameRecordContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseAuthorizationSubscriber;

public class GameRecordPresenter extends RxPresenter<GameRecordContract.View>
        implements GameRecordContract.Presenter {

    private RetrofitHelper retrofitHelper;
    @Inject
    public GameRecordPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getGameRecord(int pageNum,int pageSize) {
        // The list reaches the view through BaseAuthorizationSubscriber's doSuccess with no code
        // check here, so that base class alone determines which responses get through. The
        // subscription is registered with addSubscribe like every other request.
        addSubscribe(retrofitHelper.getUserGameRecord(pageNum,pageSize)
                .compose(RxUtil.<MyHttpResponse<List<GameRecord>>>rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<List<GameRecord>>>(mView,"网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<List<GameRecord>> listMyHttpResponse) {
                        mView.disPlayGameRecord(listMyHttpResponse.getResult());
                    }
                }));
    }
}
