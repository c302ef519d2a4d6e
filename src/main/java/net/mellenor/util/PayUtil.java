package net.mellenor.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.mellenor.model.bean.AlipayBean;

import java.util.Map;

/**
 * Hands a server-made order to the Alipay or WeChat client.
 */
public class PayUtil {

    /**
     * The what of the Message that carries the Alipay result; the callers' SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Runs Alipay's payV2 on a worker thread, since it blocks until the payment ends, and posts
     * the result Map to handler as msg.obj with what SDK_PAY_FLAG.
     */
    public static void dealAlipay(final Activity activity, final AlipayBean alipayBean, final Handler handler) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(alipayBean.getOrderString(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a PayReq from the server's map, registers its app id and sends it to WeChat.
     * Returns the map's exchangeTradeId, the order the caller queries once WeChat reports back.
     */
    public static String dealWxpay(Map<String, String> data, Context context) {
        String appId = data.get("appid");
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appId);
        msgApi.registerApp(appId);

        // Fields are copied from the server's map by key; a missing key leaves that field null.
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = data.get("partnerid");
        req.prepayId = data.get("prepayid");
        req.packageValue = data.get("package");
        req.nonceStr = data.get("noncestr");
        req.timeStamp = data.get("timestamp");
        req.sign = data.get("sign");
        msgApi.sendReq(req);
        return data.get("exchangeTradeId");
    }
}
