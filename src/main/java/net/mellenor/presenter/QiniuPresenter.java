/*
 * Presenter that turns view requests for a room screen into HTTP calls through RetrofitHelper and
 * pushes the results back to the bound view. It covers the game token, room detail, user, device
 * state, avatars, coin exchange offers, and two payment flows with their result lookups. Each
 * method builds the request Observable, applies RxUtil's scheduler transformer, and subscribes
 * with either AuthorizationSubscriber (overriding doSuccess) or CommonSubscriber (overriding
 * onNext). It then registers the subscription through addSubscribe from RxPresenter. The only
 * state is mRetrofitHelper and the inherited mView, and no method depends on another having run
 * first.
 */
package net.mellenor.presenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.DeviceState;
import net.mellenor.model.bean.RoomDetail;
import net.mellenor.model.bean.Token;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.UserPicurl;
import net.mellenor.model.bean.WXpayResult;
import net.mellenor.model.bean.WaBi;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.QiniuContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.AuthorizationSubscriber;
import net.mellenor.widget.CommonSubscriber;

public class QiniuPresenter extends RxPresenter<QiniuContract.View> implements QiniuContract.Presenter{

    /**
     * The sole dependency; it is set once in the constructor, and every request goes through it.
     */
    private RetrofitHelper mRetrofitHelper;

    /**
     * QiniuPresenter_Factory calls this constructor with a helper taken from its provider.
     */
    @Inject
    public QiniuPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getGameToken(String roomId) {
        // Only four codes are handled: 200 passes the token to setGameToken, while 60001, 60002
        // and 70001 are forwarded unchanged to displayRoomState. Any other code is dropped with no
        // view callback; for example, a response with code 500 changes nothing on screen.
        addSubscribe(mRetrofitHelper.getGameToken(roomId)
                .compose(RxUtil.<MyHttpResponse<Token>>rxSchedulerHelper())
                .subscribeWith(new AuthorizationSubscriber<MyHttpResponse<Token>>(mView,"网络异常"){
                    @Override
                    public void doSuccess(MyHttpResponse<Token> getGameTokenMyHttpResponse) {
                         if (getGameTokenMyHttpResponse.getCode()==200){
                             mView.setGameToken(getGameTokenMyHttpResponse.getResult());
                         }else if (getGameTokenMyHttpResponse.getCode()==60001){
                             mView.displayRoomState(60001);
                         }else if (getGameTokenMyHttpResponse.getCode()==60002){
                             mView.displayRoomState(60002);
                         }else if (getGameTokenMyHttpResponse.getCode()==70001){
                             mView.displayRoomState(70001);
                         }
                    }
                }));

    }

    @Override
    public void getRoom(String roomId) {
        // Only code 200 reaches initRoom, so for any other code the view keeps whatever room data
        // it already shows.
        addSubscribe(mRetrofitHelper.getRoom(roomId)
                .compose(RxUtil.<MyHttpResponse<RoomDetail>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<MyHttpResponse<RoomDetail>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<RoomDetail> getRoomMyHttpResponse) {
                        if (getRoomMyHttpResponse.getCode()==200){
                            mView.initRoom(getRoomMyHttpResponse.getResult());
                        }
                    }
                }));
    }

    @Override
    public void getUser() {
        // Code 200 hands the user to initExtraText and 40001 switches the view to its logged-out
        // text; every other code produces no callback.
        addSubscribe(mRetrofitHelper.getUser()
                .compose(RxUtil.<MyHttpResponse<User>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<MyHttpResponse<User>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<User> userMyHttpResponse) {
                        if (userMyHttpResponse.getCode()==200){
                            mView.initExtraText(userMyHttpResponse.getResult());
                        }else if (userMyHttpResponse.getCode()==40001){
                            mView.initExtraTextWhenLogout();
                        }
                    }
                }));
    }

    @Override
    public void getDeviceState(String roomId) {
        // retry(3) sits after the scheduler transformer, so a failing request is resubscribed up
        // to three more times (four attempts in all) before the error reaches CommonSubscriber.
        // Unlike the other calls, the response code is not checked: any non-null response passes
        // its result to initDeviceState.
        addSubscribe(mRetrofitHelper.getDeviceState(roomId)
                .compose(RxUtil.<MyHttpResponse<DeviceState>>rxSchedulerHelper())
                .retry(3)
                .subscribeWith(new CommonSubscriber<MyHttpResponse<DeviceState>>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<DeviceState> deviceStateMyHttpResponse) {
                        if (deviceStateMyHttpResponse!=null){
                            mView.initDeviceState(deviceStateMyHttpResponse.getResult());
                        }
                    }
                }));
    }

    @Override
    public void leaveRoom(String roomid) {
        // The response body is ignored; only errors surface, through CommonSubscriber.
        addSubscribe(mRetrofitHelper.leaveRoom(roomid)
                .compose(RxUtil.<MyHttpResponse>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<MyHttpResponse>(mView,"网络异常") {
                    @Override
                    public void onNext(MyHttpResponse myHttpResponse) {

                    }
                })
        );
    }

    @Override
    public void getUserpicurl(String roomId) {
        // There is no code check here: whatever result the response carries goes straight to
        // disPlayuserurl, whatever its code.
        addSubscribe(mRetrofitHelper.getUserpicurl(roomId)
        .compose(RxUtil.<MyHttpResponse<UserPicurl>>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<MyHttpResponse<UserPicurl>>(mView, "网络异常") {
            @Override
            public void onNext(MyHttpResponse<UserPicurl> userPicurlMyHttpResponse) {
                //返回头像数据
                mView.disPlayuserurl(userPicurlMyHttpResponse.getResult());
            }
        })
        );
    }

    @Override
    public void exchange() {
       // The offer list is passed to displayWabi without a code check in this method.
       addSubscribe(mRetrofitHelper.exchange()
       .compose(RxUtil.<MyHttpResponse<List<WaBi>>>rxSchedulerHelper())
       .subscribeWith(new AuthorizationSubscriber<MyHttpResponse<List<WaBi>>>(mView, "网络异常") {
           @Override
           public void doSuccess(MyHttpResponse<List<WaBi>> listMyHttpResponse) {
              //返回娃币兑换信息
               mView.displayWabi(listMyHttpResponse.getResult());
           }
       })
       );
    }

    @Override
    public void wxPay(String exchangeId, String ip) {
        // exchangeId and ip are passed through as given, and the returned string map goes to
        // dealWxPay without being examined; the coin display changes only through orderQuery.
        addSubscribe(mRetrofitHelper.wxPay(exchangeId,ip)
                .compose(RxUtil.<MyHttpResponse<Map<String, String>>>rxSchedulerHelper())
                .subscribeWith(new AuthorizationSubscriber<MyHttpResponse<Map<String, String>>>(mView,"网络异常") {
                    @Override
                    public void doSuccess(MyHttpResponse<Map<String, String>> mapMyHttpResponse) {
                            mView.dealWxPay(mapMyHttpResponse.getResult());
                    }
                })
        );
    }

    @Override
    public void orderQuery(String exchangeId) {
        // Only a 200 response updates the coin display; other codes leave the shown balance
        // unchanged.
        addSubscribe(mRetrofitHelper.orderQuery(exchangeId)
        .compose(RxUtil.<MyHttpResponse<WXpayResult>>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<MyHttpResponse<WXpayResult>>(mView,"网络异常") {
            @Override
            public void onNext(MyHttpResponse<WXpayResult> wXpayResultMyHttpResponse) {
                if (wXpayResultMyHttpResponse.getCode()==200){
                    mView.updateWabi(wXpayResultMyHttpResponse.getResult());
                }
            }
        }));
    }

    @Override
    public void aliPay(String exchangeId) {
        // The user token is read from SharedPreferenceUtil at call time, so whatever is stored
        // then is sent. The second and fourth arguments are always null.
        addSubscribe(mRetrofitHelper.aliPay(net.mellenor.util.SharedPreferenceUtil.getUserToken(), null, exchangeId, null)
        .compose(RxUtil.<MyHttpResponse<AlipayBean>>rxSchedulerHelper())
        .subscribeWith(new AuthorizationSubscriber<MyHttpResponse<AlipayBean>>(mView,"网络异常") {
            @Override
            public void doSuccess(MyHttpResponse<AlipayBean> alipayBeanMyHttpResponse) {
            mView.dealAliPay(alipayBeanMyHttpResponse.getResult());
            }
        }));
    }

    @Override
    public void aliPayResult(String exchangeTradeId) {
        // Mirrors orderQuery for this payment path: only code 200 reaches updateWabiByAlipay, and
        // other codes are ignored.
        addSubscribe(mRetrofitHelper.aliPayResult(exchangeTradeId)
        .compose(RxUtil.<MyHttpResponse<AlipayResult>>rxSchedulerHelper())
        .subscribeWith(new CommonSubscriber<MyHttpResponse<AlipayResult>>(mView,"网络异常") {
            @Override
            public void onNext(MyHttpResponse<AlipayResult> alipayResultMyHttpResponse) {
                if (alipayResultMyHttpResponse.getCode()==200){
                    mView.updateWabiByAlipay(alipayResultMyHttpResponse.getResult());
                }
            }
        }));
    }
}
