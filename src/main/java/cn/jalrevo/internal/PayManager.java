/*
 * Validates a payment request, picks a channel handler and relays results to the caller's
 * OnPayResult. pay checks the Order and the network, maps payType to PayConfig.alipayChannel or
 * wechatChannel, builds a handler through getPayService and stores the listener in a static field
 * before starting it. notifyResult, reached from JalrevoClient.onResp, reports to that stored
 * listener, so results go to the caller of the latest pay that got a handler. The other static
 * helpers build parameter strings, hash text, parse server JSON and probe device state.
 */
package cn.jalrevo.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.Toast;

import cn.jalrevo.OnPayResult;
import cn.jalrevo.Order;
import cn.jalrevo.common.PayChannel;
import cn.jalrevo.common.PayConfig;
import cn.jalrevo.common.PayResultCode;
import cn.jalrevo.entity.OrderInfo;
import cn.jalrevo.entity.OrderResult;
import cn.jalrevo.entity.StatusResult;
import cn.jalrevo.entity.TokenResult;
import cn.jalrevo.exception.PayException;
import cn.jalrevo.pay.NoopPayHandler;
import cn.jalrevo.pay.PayHandler;
import cn.jalrevo.pay.WapPayHandler;
import cn.jalrevo.pay.WeChatAppPayHandler;

import com.growingio.android.sdk.agent.VdsAgent;
import com.tencent.mm.opensdk.utils.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PayManager {

    /**
     * Set only in pay, just before a handler starts, and never cleared, so notifyResult keeps
     * reaching it until a later pay replaces it.
     */
    private static OnPayResult listener;
    /**
     * errcode goes to message and err to detail; only when errcode is the string "0" are the
     * pay_info fields under result copied. Any JSON error is printed and swallowed, leaving a
     * partly filled OrderResult, so callers should check the message before reading the order.
     */
    public static OrderResult parseWechatOrder(String json)  {
        OrderResult ret = new OrderResult();
        try {
            org.json.JSONObject jb = new org.json.JSONObject(json);
            String errCode = jb.getString("errcode");
            ret.setDetail(jb.optString("err"));
            ret.setMessage(errCode);
            if ("0".equals(errCode)) {
                JSONObject jsonObject = jb.getJSONObject("result");
                JSONObject jobj = jsonObject.getJSONObject("pay_info");

                // The setters do not match the keys, so readers must use the same pairing; for
                // example, prepayid is held in the currency field.
                OrderInfo order = new OrderInfo();
                order.setOrderNo(jobj.getString("appid"));
                order.setAmount(jobj.getString("noncestr"));
                order.setStatus(jobj.getString("partnerid"));
                order.setMessage(jobj.getString("timestamp"));
                order.setCurrency(jobj.getString("prepayid"));
                order.setTimestamp(jobj.getString("wxpackage"));
                order.setSign(jobj.getString("sign"));

                ret.setOrder(order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Returns a new handler on each call: both *_WAP channels go to WapPayHandler, ALIPAY_APP to
     * NoopPayHandler and WECHAT_APP to WeChatAppPayHandler. A null channel throws
     * NullPointerException at name().
     */
    public static synchronized PayHandler getPayService(PayChannel payChannel) {
        if (payChannel.name().endsWith("WAP")) {
            return new WapPayHandler();
        } else if (payChannel == PayChannel.ALIPAY_APP) {
            return new NoopPayHandler();
        } else if (payChannel == PayChannel.WECHAT_APP) {
            return new WeChatAppPayHandler();
        }
        return  null;
    }

    // 拼接成 key=value&key=value 形式
    public static String joinParams(Map map) {
        // Keys follow the Map's own iteration order, which a HashMap does not fix, and nothing is
        // URL-encoded. A null value is written as the text null, and a non-String key or value
        // throws ClassCastException.
        StringBuilder builder = new StringBuilder();
        Set<String> set = map.keySet();
        for (String str : set) {
            String temp = str + "=" + (String) map.get(str) + "&";
            builder.append(temp);
        }
        String info = "";
        if (builder.length() > 0) {
            // Drops the trailing '&': {a=1, b=2} builds "a=1&b=2&" and returns "a=1&b=2"; an empty
            // map returns "".
            info = builder.toString().substring(0,builder.length()-1);
        }
        return info;
    }

    /**
     * Builds a new HashMap on each call and reads mchId and appId from PayConfig at that moment,
     * so JalrevoClient.init must run first. nonceStr is the current epoch millis, so maps built in
     * the same millisecond share it.
     */
    public static Map buildBaseParams() {
        Map params = new HashMap();
        params.put("mchId", PayConfig.mchId);
        params.put("appid", PayConfig.appId);
        params.put("version", "3.0");
        // 默认值MD5
        params.put("signType", "MD5");
        params.put("attach", "palmpays_SDK");
        params.put("deviceInfo", "AND");
        params.put("goodsTag", "palmpays_SDK");
        // 默认值为当前时间
        params.put("nonceStr", String.valueOf(System.currentTimeMillis()));
        params.put("api", "1");

        return params;
    }

    /**
     * Handles errcode and err the same way as parseWechatOrder, but here pay_info is a single
     * string: on "0" it goes into the expire-time field and pdorderid into the token field.
     */
    public static TokenResult parseAlipayOrder(String json) {
        TokenResult ret = new TokenResult();
        try {
            org.json.JSONObject jsonObject= new org.json.JSONObject(json);
            String errCode = jsonObject.getString("errcode");
            ret.setDetail(jsonObject.optString("err"));
            ret.setMessage(errCode);
            if ("0".equals(errCode)) {
                JSONObject obj = jsonObject.getJSONObject("result");
                String payInfo = obj.getString("pay_info");
                String pdorerId = obj.optString("pdorderid");
                String chorderid = obj.optString("chorderid");
                String outTradeNo = obj.optString("outTradeNo");
                String money = obj.optString("money");
                String nonceStr = obj.optString("nonceStr");
                String attach = obj.optString("attach");
                ret.setToken(pdorerId);
                ret.setExpireTime(payInfo);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Uses resultCode and message instead of errcode and err. Every result field is read with
     * getString, so if any one is missing, the exception is swallowed before setStatus and the
     * status stays unset.
     */
    public static StatusResult parseQueryResponse(String json) {
        StatusResult ret = new StatusResult();
        try {
            org.json.JSONObject jb = new org.json.JSONObject(json);
            String errCode = jb.getString("resultCode");
            ret.setDetail(jb.optString("message"));
            ret.setMessage(errCode);
            if ("0".equals(errCode)) {
                JSONObject obj = jb.getJSONObject("result");
                String mchId = obj.getString("mchId");
                String pdorderid = obj.getString("pdorderid");
                String chorderid = obj.getString("chorderid");
                String outTradeNo = obj.getString("outTradeNo");
                String money = obj.getString("money");
                String state = obj.getString("status");
                String service = obj.getString("service");
                String attach = obj.getString("attach");
                ret.setStatus(state);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns 32 lowercase hex characters for the UTF-8 bytes. Null returns null, and if MD5 or
     * UTF-8 is unavailable, the input comes back unhashed.
     */
    public static String md5(String plainText) {
        if (plainText == null) return null;
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return plainText;
        }

        byte[] bytes = md5.digest();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // The & 0xFF turns a byte such as -1 into 255 so it prints as ff. A value below 16,
            // for example 10, is padded from "a" to "0a" to keep two characters per byte.
            if (Integer.toHexString(bytes[i] & 0xFF).length() == 1) {
                buf.append("0").append(Integer.toHexString(bytes[i] & 0xFF));
            } else {
                buf.append(Integer.toHexString(bytes[i] & 0xFF));
            }
        }

        return buf.toString();
    }


    /**
     * Scans all installed packages for com.tencent.mm; a null list counts as not installed.
     */
    public static boolean isWechatInstalled(Context context) {
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> appList = pManager.getInstalledPackages(0);
        if (appList != null) {
            for (int i =0; i < appList.size(); i++) {
                PackageInfo pi = appList.get(i);
                if (pi.packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first process named after the package decides the result. It must be foreground or
     * visible, and the top activity of the most recent task must have a short class name
     * containing the context's simple class name; for example, PayActivity matches
     * .ui.PayActivity.
     */
    public static boolean isAppForeground(Context context){
        String packageName = context.getPackageName();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // 找到本应用的进程，判断其是否处于前台或可见状态
            if (appProcess.processName.equals(packageName)) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    if(context!=null){
                        // 取当前Context的类名
                        String className = context.getClass().getSimpleName();
                        // 获取当前正在运行的activity
                        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
                        for (ActivityManager.RunningTaskInfo task : taskList) {
                            if (task.topActivity.getShortClassName().contains(className)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 通知支付结果
     * @param pErrCode 错误码 0-支付成功
     * @param pErrStr 错误信息
     */
    public static void notifyResult(int pErrCode, String pErrStr) {
        // Does nothing until a pay call has stored a listener. Code 0 becomes PAY_SUCCESS with its
        // fixed message; any other code becomes PAY_FAIL (-1) with the caller's text, so the
        // original code is not passed on.
        if (listener != null) {
            if (pErrCode == 0) {

                    listener.onResult(PayResultCode.PAY_SUCCESS.getCode(), PayResultCode.PAY_SUCCESS.getMessage());

            } else {
                listener.onResult(PayResultCode.PAY_FAIL.getCode(), pErrStr);
            }
        }
    }

    /**
     * Checks run in order and the first failure ends the call. Order field errors throw
     * PayException, which is reported below as PARAMS_ERROR; no network gives INTERNET_CONNECT_ERR
     * and a toast; an unknown payType gives NO_SUPPORT_PAYTYPE. The handler receives the same
     * listener.
     */
    public static void pay(Context context, Order order, OnPayResult pListener) {
        try {
            if (context == null) {
                throw new PayException("Context can't be null");
            }
            if (order == null) {
                throw new PayException("Order can't be null");
            }
            // Rejects 0 as well as negatives, so money must be at least 1.
            if (order.money() <= 0) {
                throw new PayException("money can't less than 0");
            }
            if (order.outTradeNo() == null || order.outTradeNo().isEmpty()) {
                throw new PayException("OutTradeNo can't be Empty");
            }
            if (order.productName() == null || order.productName().isEmpty()) {
                throw new PayException("ProductName can't be Empty");
            }

            // 校验是否有可用的网络
            boolean isNetConn = false;
            if (context != null) {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                isNetConn = conn.getActiveNetworkInfo() != null
                        && conn.getActiveNetworkInfo().isAvailable();
            }
            // Returns before onStart, so the caller sees onResult without a preceding onStart.
            if (!isNetConn) {
                pListener.onResult(PayResultCode.INTERNET_CONNECT_ERR.getCode(), PayResultCode.INTERNET_CONNECT_ERR.getMessage());
                Toast toast = Toast.makeText(context, PayResultCode.INTERNET_CONNECT_ERR.getMessage(), Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
                return;
            }

            // Fires before payType is checked, so an unsupported payType still yields onStart
            // followed by an error onResult.
            if (pListener != null) {
                pListener.onStart();
            }
            PayHandler handler = null;
            // 2 selects alipayChannel and 1 selects wechatChannel. Both default to WAP, so the app
            // handlers run only if PayConfig is changed.
            switch (order.payType()) {
                case 2:
                    handler = PayManager.getPayService(PayConfig.alipayChannel);
                    break;
                case 1:
                    handler = PayManager.getPayService(PayConfig.wechatChannel);
                    break;
                default:
                    pListener.onResult(PayResultCode.NO_SUPPORT_PAYTYPE.getCode(), PayResultCode.NO_SUPPORT_PAYTYPE.getMessage());
                    return;
            }

            if (handler == null) {
                pListener.onResult(PayResultCode.ERROR_GET_PAYSERVICE.getCode(),PayResultCode.ERROR_GET_PAYSERVICE.getMessage());
            } else {
                // Stored before the handler starts so that a later JalrevoClient.onResp result
                // reaches this caller; it replaces any earlier listener.
                listener = pListener;
                handler.pay(context, order, pListener);
            }
        } catch (PayException e) {
            // Reported as PARAMS_ERROR (2) with the specific text, for example "OutTradeNo can't
            // be Empty".
            Log.e("JalrevoMananger", e.getMessage());
            e.printStackTrace();
            if (pListener != null) {
                pListener.onResult(PayResultCode.PARAMS_ERROR.getCode(),e.getMessage());
            }
        } catch (NullPointerException e) {
            // A NullPointerException, for example from a null channel in PayConfig, is only
            // printed, and no callback follows.
            e.printStackTrace();
        }
    }
}
