/*
 * Groups the server calls behind MainContract's view: an update check, two payment flows each with
 * a start call and a separate result lookup, fetching an upload token, and fetching the app
 * config. Every method follows the same pattern: build the call on the injected RetrofitHelper,
 * apply RxUtil's shared transformer, subscribe an anonymous BaseCommonSubscriber given the view
 * and a fixed error text, and hand the subscription to addSubscribe. Replies are then filtered by
 * response code; the config is the only result written to SharedPreferenceUtil rather than passed
 * to the view.
 */
package net.mellenor.presenter;

import com.google.gson.JsonObject;

import javax.inject.Inject;

import net.mellenor.base.RxPresenter;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.QiniuToken;
import net.mellenor.model.bean.UpdateBean;
import net.mellenor.model.bean.YFBean;
import net.mellenor.model.bean.YFPayResutlt;
import net.mellenor.model.http.RetrofitHelper;
import net.mellenor.model.http.response.MyHttpResponse;
import net.mellenor.presenter.contract.MainContract;
import net.mellenor.util.RxUtil;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.BaseCommonSubscriber;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Injected once through the constructor and shared by every request this presenter makes.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public MainPresenter (RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void isUpdate() {
        addSubscribe(mRetrofitHelper.isUpdate()
                .compose(RxUtil.<MyHttpResponse<UpdateBean>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<UpdateBean>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<UpdateBean> updateBeanMyHttpResponse) {
                        // Only a 200 reply passes the UpdateBean on; any other code ends here with
                        // no view call.
                        if (updateBeanMyHttpResponse.getCode() == 200) {
                            mView.checkIsUpdateViewShow(updateBeanMyHttpResponse.getResult());
                        }
                    }
                }));
    }

    @Override
    public void aliPay(String token, Integer type, String exchangeId, String memberCardId) {
        // The four arguments are forwarded to RetrofitHelper unchanged, with no checks here.
        addSubscribe(mRetrofitHelper.aliPay(token, type, exchangeId, memberCardId)
                .compose(RxUtil.<MyHttpResponse<AlipayBean>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<AlipayBean>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<AlipayBean> alipayBeanMyHttpResponse) {
                        // On 200 the AlipayBean goes to dealAliPay; otherwise the server's message
                        // goes to showErrorMessage, so a rejected start is reported, unlike the
                        // result lookup below.
                        if (alipayBeanMyHttpResponse.getCode() == 200) {
                            mView.dealAliPay(alipayBeanMyHttpResponse.getResult());
                        } else {
                            mView.showErrorMessage(alipayBeanMyHttpResponse.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void aliPayResult(String exchangeTradeId) {
        // The trade id comes from the caller; this class keeps no state linking it to an earlier
        // aliPay call.
        addSubscribe(mRetrofitHelper.aliPayResult(exchangeTradeId)
                .compose(RxUtil.<MyHttpResponse<AlipayResult>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<AlipayResult>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<AlipayResult> alipayResultMyHttpResponse) {
                        // Only a 200 reply updates the view through updateWabiByAlipay; other
                        // codes are dropped silently.
                        if (alipayResultMyHttpResponse.getCode() == 200) {
                            mView.updateWabiByAlipay(alipayResultMyHttpResponse.getResult());
                        }
                    }
                }));
    }

    @Override
    public void yfPay(String token, Integer type, String exchangeId, String memberCardId) {
        addSubscribe(mRetrofitHelper.yfPay(token, type, exchangeId, memberCardId)
                .compose(RxUtil.<MyHttpResponse<YFBean>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<YFBean>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<YFBean> myHttpResponse) {
                        // Mirrors aliPay with the YF request and bean: 200 goes to dealYFPay,
                        // anything else shows the server message.
                        if (myHttpResponse.getCode() == 200) {
                            mView.dealYFPay(myHttpResponse.getResult());
                        } else {
                            mView.showErrorMessage(myHttpResponse.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void yfPayResult(String exchangeTradeId) {
        addSubscribe(mRetrofitHelper.yfPayResult(exchangeTradeId)
                .compose(RxUtil.<MyHttpResponse<YFPayResutlt>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<YFPayResutlt>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<YFPayResutlt> yfPayResutltMyHttpResponse) {
                        // Like aliPayResult, this takes the trade id from the caller and reports
                        // only a 200 reply.
                        if (yfPayResutltMyHttpResponse.getCode() == 200) {
                            mView.updateWabiByYFPay(yfPayResutltMyHttpResponse.getResult());
                        }
                    }
                }));
    }

    @Override
    public void getQiniuToken(String token) {
        addSubscribe(mRetrofitHelper.getQiniuToken(token)
                .compose(RxUtil.<MyHttpResponse<QiniuToken>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<QiniuToken>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<QiniuToken> qiniuTokenMyHttpResponse) {
                        // A 200 reply's QiniuToken goes to the view's uploadImage; with any other
                        // code uploadImage is never called.
                        if (qiniuTokenMyHttpResponse.getCode() == 200) {
                            mView.uploadImage(qiniuTokenMyHttpResponse.getResult());
                        }
                    }
                }));
    }

    /**
     * The app config the other screens read from SharedPreferenceUtil (ChattingActivity's quick
     * texts among them) is fetched once at start and stored as it came.
     */
    @Override
    public void getAppConfig() {
        addSubscribe(mRetrofitHelper.getAppConfig()
                .compose(RxUtil.<MyHttpResponse<JsonObject>>rxSchedulerHelper())
                .subscribeWith(new BaseCommonSubscriber<MyHttpResponse<JsonObject>>(mView, "网络异常") {
                    @Override
                    public void onNext(MyHttpResponse<JsonObject> appConfigResponse) {
                        // Only a 200 reply is kept: the JsonObject result is turned into its JSON
                        // text with toString and stored through SharedPreferenceUtil.setAppConfig;
                        // no view method is called for this request.
                        if (appConfigResponse.getCode() == 200) {
                            SharedPreferenceUtil.setAppConfig(appConfigResponse.getResult().toString());
                        }
                    }
                }));
    }
}
