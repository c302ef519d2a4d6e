/*
 * Drives the recharge screen: it lists the exchange options, starts a wxPay or aliPay payment for
 * an exchange id, queries each payment's outcome and refreshes the user. Every request is composed
 * with RxUtil.rxSchedulerHelper and registered through addSubscribe. Two subscriber kinds are
 * used. The list and payment-start calls use BaseAuthorizationSubscriber and override doSuccess,
 * which forwards the result with no code check here. The result queries and getUser use
 * BaseCommonSubscriber and pass a result on only for code 200. The presenter keeps no state
 * between calls apart from the helper.
 */
package net.mellenor.presenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.WXpayResult;
import net.mellenor.model.bean.WaBi;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.RechargeContract;
import net.mellenor.util.RxUtil;
import net.mellenor.widget.BaseAuthorizationSubscriber;
import net.mellenor.widget.BaseCommonSubscriber;

public class RechargePresent extends RxPresenter<RechargeContract.View>
        implements RechargeContract.Presenter {
    private RetrofitHelper retrofitHelper;

    @Inject
    public RechargePresent(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void exchange() {
        // doSuccess receives the whole response, and this override forwards its result to
        // displayWabi without checking the code.
        addSubscribe(retrofitHelper.exchange()
                .compose(RxUtil. <MyHttpResponse<List<WaBi>>>rxSchedulerHelper())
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
        // The exchange id and ip go to the helper as given, and the returned string map reaches
        // dealWxPay unchanged, so the view reads whichever keys it needs.
        addSubscribe(retrofitHelper.wxPay(exchangeId, ip)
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
        // Looks up a payment by exchange id; updateWabi runs only for a 200 response, and other
        // codes make no view call.
        addSubscribe(retrofitHelper.orderQuery(exchangeId)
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
        // The user token is read from SharedPreferenceUtil at call time rather than stored, so
        // each payment uses the token current when aliPay runs; the second and fourth arguments
        // are sent as null.
        addSubscribe(retrofitHelper.aliPay(net.mellenor.util.SharedPreferenceUtil.getUserToken(), null, exchangeId, null)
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
        // Uses the same 200 gate as orderQuery, but the AlipayResult goes to updateWabiByAlipay.
        addSubscribe(retrofitHelper.aliPayResult(exchangeTradeId)
                .compose(RxUtil.<MyHttpResponse<AlipayResult>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<AlipayResult>>(
                        mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<AlipayResult> alipayResultMyHttpResponse) {
                        if (alipayResultMyHttpResponse.getCode()==200)
                            mView.updateWabiByAlipay(alipayResultMyHttpResponse.getResult());
                    }
                }));
    }

    @Override
    public void getUser() {
        // Non-200 responses stop here, so updateUser only ever receives a user from a 200
        // response.
        addSubscribe(retrofitHelper.getUser()
                .compose(RxUtil.<MyHttpResponse<User>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<User>>(
                        mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<User> userMyHttpResponse) {
                        if (userMyHttpResponse.getCode()==200)
                            mView.updateUser(userMyHttpResponse.getResult());
                    }
                }));
    }
}
