/*
 * Presenter that fetches the successful video card for a given room and user and shows it in the
 * view. The request goes through RetrofitHelper, RxUtil's scheduler helper and handleMyResult,
 * then ends in a BaseCommonSubscriber registered with addSubscribe.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.Card;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.AwardUserContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class AwardUserPresenter extends RxPresenter<AwardUserContract.View>
        implements AwardUserContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public AwardUserPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getSuccessVideos(String roomId,String userId) {
        // handleMyResult changes the element type from MyHttpResponse<Card> to Card, so onNext
        // receives the payload directly, without the code checks that other presenters write by
        // hand.
        addSubscribe(retrofitHelper.getSuccessVideos(roomId,userId)
                .compose(RxUtil.<MyHttpResponse<Card>>rxSchedulerHelper())
                .compose(RxUtil.<Card>handleMyResult())
                .subscribeWith(new BaseCommonSubscriber<Card>(mView,"网络异常") {
                    @Override
                    public void onNext(Card card) {
                        mView.displaySuccessVideos(card);
                    }
                }));
    }
}
