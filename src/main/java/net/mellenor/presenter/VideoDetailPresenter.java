/*
 * Requests a page of game records for a room through RetrofitHelper and shows them in the view.
 * The call chain applies rxSchedulerHelper, then subscribes with a BaseCommonSubscriber carrying
 * the view and a fixed error message. The subscription is registered via addSubscribe.
 */
package net.mellenor.presenter;

import java.util.List;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.GameRecord;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.VideoDetailContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class VideoDetailPresenter extends RxPresenter<VideoDetailContract.View> implements VideoDetailContract.Presenter{
    private RetrofitHelper retrofitHelper;

    @Inject
    public VideoDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getVideos(String roomId, int pageNum, int pageSize) {
        addSubscribe(retrofitHelper.getGameRecord(roomId,pageNum,pageSize)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<List<GameRecord>>>(mView,"网络异常") {
            @Override
            public void onNext(MyHttpResponse<List<GameRecord>> listMyHttpResponse) {
                // The result is forwarded without looking at the response code, so disPlayVideos
                // receives whatever getResult holds for any reply code.
                mView.disPlayVideos(listMyHttpResponse.getResult());
            }
        }));
    }
}
