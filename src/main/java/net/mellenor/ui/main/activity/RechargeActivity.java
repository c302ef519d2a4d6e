/*
 * Shows the user's balance and a list of recharge packages, and pays for the chosen package
 * through Alipay or WeChat Pay. Tapping a package stores its id in pId and opens the payment
 * popup. Picking a method shows a progress dialog and asks the presenter for an order, which comes
 * back through dealAliPay or dealWxPay to hand off to the payment SDK. Alipay results return
 * through mHandler, while WeChat results arrive as EventBus events that trigger an order query
 * using the saved exchangeTradeId. On success, updateWabi or updateWabiByAlipay plays a sound,
 * reloads the user and the package list, and shows a toast.
 */
package net.mellenor.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import net.mellenor.R;
import net.mellenor.base.BaseActivity;
import net.mellenor.model.bean.AlipayBean;
import net.mellenor.model.bean.AlipayResult;
import net.mellenor.model.bean.AlipayResultClient;
import net.mellenor.model.bean.EventBusBean;
import net.mellenor.model.bean.PayResult;
import net.mellenor.model.bean.User;
import net.mellenor.model.bean.WXpayResult;
import net.mellenor.model.bean.WaBi;
import net.mellenor.presenter.RechargePresent;
import net.mellenor.presenter.contract.RechargeContract;
import net.mellenor.ui.main.adapter.RechargeAdapter;
import net.mellenor.util.NetworkUtil;
import net.mellenor.util.PayUtil;
import net.mellenor.util.SharedPreferenceUtil;
import net.mellenor.widget.PayPopupwindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<RechargePresent> implements RechargeContract.View {
    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.icon_bill)
    TextView iconBill;
    @BindView(R.id.icon_question)
    TextView iconQuestion;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_extra)
    TextView tvExtra;
    RechargeAdapter rechargeAdapter;
    /**
     * mHandler acts only on messages whose what equals this value; any other value, SDK_AUTH_FLAG
     * included, falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private PayPopupwindow payPopupwindow;
    IWXAPI msgApi;
    /**
     * Id of the package last tapped, set in goDetail and sent with either payment request; it
     * stays null until a package is tapped.
     */
    private String pId;
    /**
     * Filled from the WeChat order data in dealWxPay and read by onMessageEvent for the order
     * query, so it stays empty until a WeChat order has been created.
     */
    private String exchangeTradeId = "";
    private boolean isOrderQuery = false;
    private List<WaBi> list;
    private SoundPool soundPool;
    ProgressDialog progressDialog;
    private int soundID;
    /**
     * Set by the load callback in initMusic; until then the success sound is skipped, so a payment
     * that completes before the sound has loaded plays nothing.
     */
    boolean loaded = false;


    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initEventAndData() {
        // The records entry point is shown only when the stored flag equals "1"; calling equals on
        // the literal means a null flag simply hides the icon.
        if ("1".equals(SharedPreferenceUtil.getExtraShow())){
            iconBill.setVisibility(View.VISIBLE);
        } else {
            iconBill.setVisibility(View.GONE);
        }

        // The sound starts loading here, early, because SoundPool loads asynchronously and must be
        // ready before a payment can succeed.
        initMusic();
        mPresenter.getUser();
        // The cached balance is shown at once so the screen isn't blank; updateUser overwrites it
        // when getUser returns.
        tvExtra.setText(SharedPreferenceUtil.getUserBalance());
        mPresenter.exchange();
        iconBack.setTypeface(typeface);
        iconBill.setTypeface(typeface);
        iconQuestion.setTypeface(typeface);
        rechargeAdapter = new RechargeAdapter(RechargeActivity.this);
        rv.setLayoutManager(new LinearLayoutManager(RechargeActivity.this));
        rv.setAdapter(rechargeAdapter);
        setupPopupwindow();
        rechargeAdapter.setOnChildTouchListener(new RechargeAdapter.OnChildTouchListener() {
            @Override
            public void goDetail(String wabiId) {
                // 支付逻辑
                payPopupwindow.showAtLocation(rv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                setBackgroundAlpha(0.4f);//背景透明度
                pId = wabiId;
            }
        });
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void displayWabi(List<WaBi> list) {
        this.list = list;
        rechargeAdapter.setList(list);
        rechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void dealWxPay(Map<String, String> data) {

        // The dialog opened in goWepay is closed once the order data has arrived.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        payPopupwindow.dismiss();
        setBackgroundAlpha(1f);
        // The API object is created and registered with the app id before sendReq, as the WeChat
        // SDK requires.
        msgApi= WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // Each PayReq field is copied from the server map by key; a missing key leaves that field
        // null.
        PayReq req = new PayReq();
        req.appId = data.get("appid");
        req.nonceStr = data.get("noncestr");
        req.partnerId = data.get("partnerid");
        req.prepayId = data.get("prepayid");
        req.packageValue = data.get("package");
        req.timeStamp = data.get("timestamp");
        req.sign = data.get("sign");
        // The trade id must be saved before sendReq, because the WeChat result comes back later as
        // an event and onMessageEvent queries with this id.
        exchangeTradeId = data.get("exchangeTradeId");
        msgApi.sendReq(req);
    }

    @Override
    public void updateWabi(WXpayResult wXpayResult) {
        // A null result is ignored: no sound, no refresh and no toast.
        if (wXpayResult != null) {
            if (loaded){
                soundPool.play(soundID, 1, 1, 1, 0, 1f);
            }
            mPresenter.getUser();
            mPresenter.exchange();
            Integer totalWabi = (wXpayResult.getExchange().getExchangeWB()==null?0:wXpayResult.getExchange().getExchangeWB())
                    + (wXpayResult.getExchange().getExchangeWBFree()==null?0:wXpayResult.getExchange().getExchangeWBFree());
            Toast.makeText(mContext, getString(R.string.string_extra_success), Toast.LENGTH_LONG).show();

            // Records the user id and a recharge-success event with the GrowingIO analytics SDK.
            GrowingIO.getInstance().setCS1("user_id", SharedPreferenceUtil.getUserId());
            GrowingIO.getInstance().setCS6("CYRechargedSuccess", "CYRechargedSuccess");
        }
    }

    @Override
    public void dealAliPay(AlipayBean alipayBean) {
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        payPopupwindow.dismiss();
        setBackgroundAlpha(1f);
        PayUtil.dealAlipay(RechargeActivity.this, alipayBean, mHandler);
    }

    @Override
    public void updateWabiByAlipay(AlipayResult alipayResult) {
        // Only the exact state "SUCCESS" counts as paid; any other state, null included, shows the
        // failure toast.
        if ("SUCCESS".equals(alipayResult.getExchangeTradeState())) {
            if (loaded){
                soundPool.play(soundID, 1, 1, 1, 0, 1f);
            }
            mPresenter.getUser();
            mPresenter.exchange();
            Integer totalWabi = (alipayResult.getExchange().getExchangeWB()==null?0:alipayResult.getExchange().getExchangeWB())
                    + (alipayResult.getExchange().getExchangeWBFree()==null?0:alipayResult.getExchange().getExchangeWBFree());

            Toast.makeText(mContext,"支付成功", Toast.LENGTH_SHORT).show();

            GrowingIO.getInstance().setCS1("user_id", SharedPreferenceUtil.getUserId());
            GrowingIO.getInstance().setCS6("CYRechargedSuccess", "CYRechargedSuccess");
        } else {
            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateUser(User user) {
        // The balance goes both to the view and to the cached preference, so the next launch shows
        // it straight away.
        tvExtra.setText(user.getUserBalance().toString());
        SharedPreferenceUtil.setUserBalance(user.getUserBalance().toString());
    }



    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread and can touch views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be the Alipay result map, which PayResult wraps to expose the
                    // status and the result string.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Gson gson = new Gson();
                        // The synchronous result is parsed as JSON only to get out_trade_no, which
                        // the presenter's aliPayResult then receives for confirmation.
                        AlipayResultClient alipayResultClient = gson.fromJson(resultInfo, AlipayResultClient.class);

                        mPresenter.aliPayResult(alipayResultClient.getAlipay_trade_app_pay_response().getOut_trade_no());
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "6001"代表用户中途取消
                        if (TextUtils.equals(resultStatus, "6001")) {

                            Toast.makeText(RechargeActivity.this.mContext, R.string.string_extra_cancel, Toast.LENGTH_SHORT).show();

                        } else if (TextUtils.equals(resultStatus, "6002")) {

                            Toast.makeText(RechargeActivity.this.mContext, R.string.string_network_err, Toast.LENGTH_SHORT).show();


                        } else if (TextUtils.equals(resultStatus, "5000")) {


                            Toast.makeText(RechargeActivity.this.mContext, R.string.string_repeat_request, Toast.LENGTH_SHORT).show();


                        }   else {


                            // Any status not matched above gets the generic failure message.
                            Toast.makeText(RechargeActivity.this.mContext, R.string.string_extra_fail, Toast.LENGTH_SHORT).show();


                        }
                    }

                    break;
                }

                default:
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // When the inherited isRefreshData flag is set, the package list is reloaded once and the
        // flag is cleared, so later resumes don't reload again.
        if (isRefreshData){
            mPresenter.exchange();
            isRefreshData = false;
        }
        // This closes a spinner left by goAlipay or goWepay when the user returns to this screen,
        // for example after leaving the payment app without a result.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * Events are delivered on the main thread. Code 0 starts the order query, -2 shows the cancel
     * message, and -1 or any other code shows the failure message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean event) {
        if (event.getCode() == 0) {
            //订单查询接口
            mPresenter.orderQuery(exchangeTradeId);
        } else if (event.getCode() == -1) {
            Toast.makeText(mContext, getString(R.string.string_extra_fail), Toast.LENGTH_SHORT).show();
        } else if (event.getCode() == -2) {
            Toast.makeText(mContext, getString(R.string.string_extra_cancel), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, getString(R.string.string_extra_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    private void initMusic() {
        // While this screen is visible, the volume keys adjust the music stream that the success
        // sound uses.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A pool of up to 10 streams on STREAM_MUSIC; the quality argument 0 is the default.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                loaded = true;
            }
        });
        // load returns the sample id at once, but playback must wait for onLoadComplete to set
        // loaded.
        soundID = soundPool.load(this, R.raw.timeup, 1);
    }

    private void setupPopupwindow() {
        payPopupwindow = new PayPopupwindow(mContext, typeface);
        //设置弹框消失监听，主要是设置背景的颜色
        payPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        //设置点击事件
        payPopupwindow.setOnChildClickListener(new PayPopupwindow.OnChildClickListener() {
            @Override
            public void goAlipay() {
                // The spinner opens before the request, and dealAliPay or onResume closes it.
                isOrderQuery = true;
                progressDialog = ProgressDialog.show(mContext, "", "加载中");
                mPresenter.aliPay(pId);
            }

            @Override
            public void goWepay() {
                // The install check runs first, so no spinner or order is created when WeChat is
                // missing.
                if (!isWXAppInstalledAndSupported()){
                    showToast("请先安装微信",R.color.mainRed);
                    return;
                }
                isOrderQuery = true;
                progressDialog = ProgressDialog.show(mContext, "", "加载中");
                // The package id and the device IP address from NetworkUtil are sent with the
                // WeChat order request.
                mPresenter.wxPay(pId, NetworkUtil.getIPAddress(true));
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changing alpha on the window layout params dims or restores the whole screen: 0.4 while
        // the popup is open, 1 after it closes.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }


    @OnClick({R.id.icon_back, R.id.icon_bill, R.id.icon_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_bill:
                Intent intent = new Intent(this, RechargeRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.icon_question:
                // The help page opens in BannerDetailActivity, which receives its address in the
                // "webview_url" extra.
                Intent intent2 = new Intent(mContext, BannerDetailActivity.class);
                intent2.putExtra("webview_url","http://protocol.example/#/recharge");
                startActivity(intent2);
                break;
        }
    }
    private boolean isWXAppInstalledAndSupported(){
        IWXAPI msgApi= WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Returns true only when WeChat is installed and its supported API level is at least
        // PAY_SUPPORTED_SDK_INT.
        return msgApi.isWXAppInstalled()&&msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

}
