/*
 * Serves the room screen. It loads the room details, a game token and the user, lists the exchange
 * options, runs both payment flows, asks isTokenExpire and fetches the ImBean, and hands each
 * result to RoomContract.View. Each request is composed with RxUtil.rxSchedulerHelper and
 * registered through addSubscribe. Methods that override doSuccess use
 * BaseAuthorizationSubscriber; those that override onNext use BaseCommonSubscriber and branch on
 * the response code themselves. The exchange and payment methods repeat the requests and view
 * calls of RechargePresent and, like it, keep no state apart from the helper.
 */
package net.mellenor.presenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.ImBean;
import net.mellenor.model.bean.RoomDetail;
import net.mellenor.model.bean.Token;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.WXpayResult;
import net.mellenor.model.bean.WaBi;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.RoomContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseAuthorizationSubscriber;
import net.mellenor.widget.BaseCommonSubscriber;

public class RoomPresenter extends RxPresenter<RoomContract.View> implements RoomContract.Presenter{
    /**
     * Set once in the constructor and used by every request.
     */
    private RetrofitHelper mRetrofitHelper;
    @Inject
    public RoomPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getGameToken(String id) {
        addSubscribe(mRetrofitHelper.getGameToken(id)
                .compose(RxUtil.<MyHttpResponse<Token>>rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<Token>>(mView,"网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<Token> myHttpResponse) {
                        // A 200 code delivers the token. The codes 60001, 60002 and 70001 are each
                        // passed unchanged to displayRoomState, so the view decides what they
                        // mean, and any other code gets no view call. For example, a response with
                        // code 60002 calls displayRoomState(60002) and never setGameToken.
                        if (myHttpResponse.getCode() == 200)
                            mView.setGameToken(myHttpResponse.getResult());
                        else if (myHttpResponse.getCode() == 60001){
                            mView.displayRoomState(60001);
                        }else if (myHttpResponse.getCode() == 60002){
                            mView.displayRoomState(60002);
                        }else if (myHttpResponse.getCode() == 70001){
                            mView.displayRoomState(70001);
                        }
                    }
                }));
    }

    @Override
    public void getRoom(String id) {
        addSubscribe(mRetrofitHelper.getRoom(id)
                .compose(RxUtil.<MyHttpResponse<RoomDetail>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<RoomDetail>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<RoomDetail> myHttpResponse) {
                        // Only a 200 response initialises the room; other codes make no view call.
                        if (myHttpResponse.getCode() ==200)
                            mView.initRoom(myHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void getUser() {
        addSubscribe(mRetrofitHelper.getUser()
                .compose(RxUtil.<MyHttpResponse<User>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<User>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<User> userMyHttpResponse) {
                        // Two codes are told apart: 200 fills the extra text from the user, 40001
                        // calls initExtraTextWhenLogout, and any other code does nothing.
                        if (userMyHttpResponse.getCode()==200)
                            mView.initExtraText(userMyHttpResponse.getResult());
                        else if (userMyHttpResponse.getCode()== 40001)
                            mView.initExtraTextWhenLogout();
                    }
                }));
    }

    @Override
    public void exchange() {
        // Same request and view call as RechargePresent.exchange; this override passes the result
        // to displayWabi without a code check.
        addSubscribe(mRetrofitHelper.exchange()
                .compose(RxUtil.<MyHttpResponse<List<WaBi>>>rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<List<WaBi>>>(
                        mView, "网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<List<WaBi>> listMyHttpResponse) {
                        mView.displayWabi(listMyHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void wxPay(String exchangeId, String ip) {
        // Passes the exchange id and ip through, and the string map from the response goes
        // straight to dealWxPay.
        addSubscribe(mRetrofitHelper.wxPay(exchangeId, ip)
                .compose(RxUtil.<MyHttpResponse<Map<String, String>>>rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<Map<String, String>>>(
                        mView, "网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<Map<String, String>> mapMyHttpResponse) {
                        mView.dealWxPay(mapMyHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void orderQuery(String exchangeId) {
        // updateWabi runs only for code 200.
        addSubscribe(mRetrofitHelper.orderQuery(exchangeId)
                .compose(RxUtil.<MyHttpResponse<WXpayResult>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<WXpayResult>>(
                        mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<WXpayResult> wXpayResultMyHttpResponse) {
                        if (wXpayResultMyHttpResponse.getCode()==200)
                            mView.updateWabi(wXpayResultMyHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void aliPay(String exchangeId) {
        // Reads the user token when the call is made and sends null for the second and fourth
        // arguments, just as RechargePresent.aliPay does.
        addSubscribe(mRetrofitHelper.aliPay(net.mellenor.util.SharedPreferenceUtil.getUserToken(), null, exchangeId, null)
                .compose(RxUtil.<MyHttpResponse<AlipayBean>>rxSchedulerHelper())
                .subscribeWith(new BaseAuthorizationSubscriber<MyHttpResponse<AlipayBean>>(
                        mView, "网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<AlipayBean> alipayBeanMyHttpResponse) {
                        mView.dealAliPay(alipayBeanMyHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void aliPayResult(String exchangeTradeId) {
        addSubscribe(mRetrofitHelper.aliPayResult(exchangeTradeId)
                .compose(RxUtil.<MyHttpResponse<AlipayResult>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<AlipayResult>>(
                        mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<AlipayResult> alipayResultMyHttpResponse) {
                        // The AlipayResult is forwarded only on code 200.
                        if (alipayResultMyHttpResponse.getCode() == 200)
                            mView.updateWabiByAlipay(alipayResultMyHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void isTokenExpire() {
        // Uses the raw MyHttpResponse type and hands the whole response to imToken, so the view,
        // not this presenter, reads the code to judge the token.
        addSubscribe(mRetrofitHelper.isTokenExpire()
                .compose(RxUtil.<MyHttpResponse>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse myHttpResponse) {
                        mView.imToken(myHttpResponse);
                    }
                }));
    }

    @Override
    public void getImMessage() {
        // handleMyResult unwraps the response to its ImBean, so onNext gets the bean itself rather
        // than the response around it.
        addSubscribe(mRetrofitHelper.getImMessage()
                .compose(RxUtil.<MyHttpResponse<ImBean>>rxSchedulerHelper())
                .compose(RxUtil.<ImBean>handleMyResult())
                .subscribeWith(new BaseCommonSubscriber<ImBean>(mView, "网络异常") {
                    @Override
                    public void onNext(ImBean imBean) {
                        mView.dealImBean(imBean);
                    }
                }));
    }
}
