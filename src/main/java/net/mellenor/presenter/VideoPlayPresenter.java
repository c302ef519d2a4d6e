/*
 * Loads one game's video details by id through RetrofitHelper and passes them to the view. The
 * request goes through rxSchedulerHelper and is subscribed with a BaseCommonSubscriber tied to
 * mView. The subscription is registered with addSubscribe so it is tracked alongside the
 * presenter's other subscriptions.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Video;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.VideoPlayContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class VideoPlayPresenter extends RxPresenter<VideoPlayContract.View> implements VideoPlayContract.Presenter{
    private RetrofitHelper retrofitHelper;

    @Inject
    public VideoPlayPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getVideo(final String gameId) {
        addSubscribe(retrofitHelper.getGameDetail(gameId)
        .compose(RxUtil.<MyHttpResponse<Video>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<Video>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<Video> videoMyHttpResponse) {
                        // Only a 200 code reaches getGameRecordDetail. Any other code ends
                        // silently with no view call, so the view gets no signal for a non-200
                        // reply.
                        if (videoMyHttpResponse.getCode() == 200) {
                            mView.getGameRecordDetail(videoMyHttpResponse.getResult());
                        }
                    }
                }));
    }
}
