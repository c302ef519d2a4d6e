/*
 * Handles the network side of a game session: requesting room and game tokens, cancelling a game,
 * and loading its results. Each call is made on the injected RetrofitHelper and runs through
 * RxUtil's scheduler transformer. It is subscribed with a BaseCommonSubscriber built from mView
 * and a fixed message string, then registered through addSubscribe. Replies reach the view only
 * through setGameToken, errorResult and disPlayGameResults.
 */
package net.mellenor.presenter;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.GameResult;
import net.mellenor.model.bean.Token;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.PlayGameContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class PlayGamePresenter extends RxPresenter<PlayGameContract.View> implements PlayGameContract.Presenter{

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public PlayGamePresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getRoomToken(String name,String gameId) {
        // The arguments are passed in the reverse of this method's parameter order: gameId first,
        // then name. Swapping them here or at the call site changes the request.
        addSubscribe(mRetrofitHelper.getRoomToken(gameId,name)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<Token>(mView,"网络异常") {
                    @Override
                    public void onNext(Token token) {

                    }
                }));
    }



    @Override
    public void getGameToken(String id) {
        addSubscribe(mRetrofitHelper.getGameToken(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<Token>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<Token> myHttpResponse) {
                        // Code 200 hands the token to setGameToken. Codes 60002 and 70001 pass the
                        // whole response, not just its result, to errorResult. Any other code
                        // calls nothing on the view.
                        if (myHttpResponse.getCode() == 200){
                            mView.setGameToken(myHttpResponse.getResult());
                        }else if(myHttpResponse.getCode() == 60002){
                            mView.errorResult(myHttpResponse);
                        }else if(myHttpResponse.getCode() == 70001){
                            mView.errorResult(myHttpResponse);
                        }
                    }
                }));
    }

    @Override
    public void operation(String type, String method) {

    }


    @Override
    public void cancelGame(String id) {
        // The id is passed unchanged to RetrofitHelper.cancelGame. The reply is typed as a raw
        // MyHttpResponse.
        addSubscribe(mRetrofitHelper.cancelGame(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse myHttpResponse) {

                    }
                }));
    }

    @Override
    public void getGameResults(String id) {
        addSubscribe(mRetrofitHelper.getGameResults(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<GameResult>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<GameResult> gameResultMyHttpResponse) {
                        // Only code 200 reaches disPlayGameResults, with the result passed
                        // unchecked. Other codes leave the view as it is.
                        if (gameResultMyHttpResponse.getCode() == 200){
                            mView.disPlayGameResults(gameResultMyHttpResponse.getResult());
                        }
                    }

                }));
    }
}
