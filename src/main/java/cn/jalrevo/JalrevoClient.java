package cn.jalrevo;

import android.content.Context;

import cn.jalrevo.common.PayConfig;
import cn.jalrevo.internal.PayManager;

public class JalrevoClient {

    /**
     * 初始化PalmPay Android SDK
     * @param jalreVoMchid 第三方返回给合作商的PalmPayMchId
     * @param jalrevoAppid 第三方应用唯一标识
     * @param jalreVoKey 第三方返回的给合作商的PalmPayKey
     */
    public static synchronized void init(String jalreVoMchid, String jalrevoAppid, String jalreVoKey) {
        PayConfig.mchId = jalreVoMchid;
        PayConfig.appId = jalrevoAppid;
        PayConfig.apiKey = jalreVoKey;
    }

    /**
     * 注册微信APPID （微信app支付的时候可以调用，注册微信支付的APPID）
     * @param pWxAppId 合作商自有的微信APPID
     */
    public static synchronized void registerWX(String pWxAppId) {
        PayConfig.wxAppId = pWxAppId;
    }

    /**
     * 发起支付
     * @param context 上下文context
     * @param order 支付订单信息order对象
     * @param pOnPayResult 回调接口
     */
    public static synchronized void pay(final Context context, Order order, final OnPayResult pOnPayResult)  {
        PayManager.pay(context, order, pOnPayResult);
    }

    /**
     * 微信支付回调，合作商必须放在onResp方法里面.JalreVo Android SDK会做相关判断进行相关处理
     * @param pErrCode 错误码 0-支付成功
     * @param pErrStr 错误信息
     */
    public static synchronized void onResp(int pErrCode, final String pErrStr) {
        PayManager.notifyResult(pErrCode, pErrStr);
    }
}
