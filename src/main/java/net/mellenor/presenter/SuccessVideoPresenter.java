/*
 * Loads one page of success videos for a user and room through RetrofitHelper and hands the list
 * to the view. The request stream is composed with RxUtil's scheduler and result transformers. It
 * is then subscribed with a BaseCommonSubscriber, whose subscription is registered through
 * addSubscribe.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.SuccessVideo;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.presenter.contract.SuccessVideoContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class SuccessVideoPresenter extends RxPresenter<SuccessVideoContract.View> implements SuccessVideoContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public SuccessVideoPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getSuccessVideos(String userId, String roomId, int pageNum, int pageSize) {
        // After handleMyResult the subscriber receives List<SuccessVideo> directly, so onNext
        // checks no response code. pageNum and pageSize are passed on to the request unchanged.
        addSubscribe(retrofitHelper.getSuccessVideos(userId,roomId,pageNum,pageSize)
        .compose(RxUtil.rxSchedulerHelper())
        .compose(RxUtil.handleMyResult())
                .subscribeWith(new BaseCommonSubscriber<List<SuccessVideo>>(mView,"网络异常") {
            @Override
            public void onNext(List<SuccessVideo> successVideos) {
                mView.displaySuccessVideos(successVideos);
            }
        }));
    }
}
