/*
 * Polls the payment service for one order's status and reports the final result to an OnPayResult.
 * startQuery schedules a timer task that stamps startTime and calls waitForForeground. That method
 * sleeps in 300 ms steps while the app stays in the foreground, and sends the first status request
 * once the app is not in the foreground. Replies arrive through onSuccess or onFailure. A
 * non-success status is retried after retryIntervalMs by posting a DelayedQueryTask, but only
 * while the app is not in the foreground and fewer than maxRetries replies have failed.
 */
package cn.jalrevo.query;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.jalrevo.OnPayResult;
import cn.jalrevo.common.PayConfig;
import cn.jalrevo.common.PayResultCode;
import cn.jalrevo.entity.StatusResult;
import cn.jalrevo.http.HttpCallback;
import cn.jalrevo.http.HttpExecutor;
import cn.jalrevo.http.HttpRequest;
import cn.jalrevo.internal.PayManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 支付查询结果处理handler
 */
public final class PayQueryHandler implements HttpCallback
{
    /**
     * Set only in startQuery, to 15; if it were still the default 0, the first non-success reply
     * would end in failure.
     */
    private int maxRetries;
    private int retryCount = 0;// 轮询次数
    private int retryIntervalMs;
    private Context context;
    private long lastCheckTime;
    private OnPayResult callback;
    private String orderId;
	/**
	 * Package-private so that QueryTimerTask can stamp it just before waitForForeground starts
	 * timing.
	 */
	long startTime ;

    public PayQueryHandler(OnPayResult callback, String orderId, Context c)
    {
        this.callback = callback;
        this.orderId = orderId;
        this.context=c;
    }
    
    /**
     * Recurses once per 300 ms sleep on the calling thread while the app is in the foreground,
     * which is about 24 levels before 7000 ms have passed since startTime. Past that limit it
     * reports failure without sending any request. A null context counts as not in the foreground,
     * so the query is sent at once.
     */
    final void waitForForeground() {
    	if (context!=null && PayManager.isAppForeground(context)) {
    		System.out.println("1forer");
    		lastCheckTime = System.currentTimeMillis();
    		if (lastCheckTime - startTime>7000) {
    			if (callback != null) {
    				 callback.onResult(PayResultCode.PAY_FAIL.getCode(),PayResultCode.PAY_FAIL.getMessage());  
    			}
    		}else {
    			try {
        			Thread.sleep(300);
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
    			waitForForeground();
    		}
    	}else {
				System.out.println("1background");
				requestStatus();
		}
    }

    /**
     * sign is the MD5 of appId, the order id and apiKey concatenated in that order; for example,
     * appId A, id 7 and key K hash the string A7K. The joined parameters are sent as the query
     * string of a GET, and the reply reaches onSuccess or onFailure on the main looper.
     */
    final void requestStatus() {
        String id = orderId;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mchId",PayConfig.mchId);
        params.put("appid",PayConfig.appId);
		params.put("version","3.0");
        params.put("signType", "MD5");
        params.put("pdorderid", id);
        params.put("outTradeNo", "");
        String sSrc = PayConfig.appId+id+PayConfig.apiKey;
        params.put("sign", PayManager.md5(sSrc));
        String parameter=PayManager.joinParams(params);
		String url = net.mellenor.di.module.HttpModule.baseUrl("https://api.pay-service.example/") + "sdkServer/thirdpayorder";
		HttpRequest req = new HttpRequest(url, parameter);
    	HttpExecutor.execute(req, this);
    }
    
    /**
     * 开始支付结果查询
     */
    public final void startQuery() {
    	Log.i("jalrevoSdk","query()");
    	maxRetries=15;
		// 1.5 * 1000 gives 1500 ms between retries, the same as the delay before the first query
		// below.
		retryIntervalMs = (int) (1.5 * 1000); // ms
		Timer t = new Timer();
		// The timer thread runs QueryTimerTask once after 1500 ms, and that task then cancels its
		// own timer.
		t.schedule(new QueryTimerTask(this, t), 1500);
    }

    @Override
    public final void onSuccess(String s) {
    	if (callback != null) {
    		StatusResult result = PayManager.parseQueryResponse(s);
    		String status = result.getStatus();
    		System.out.println(retryCount+"/"+maxRetries);
    		if ("success".equals(status)) {
    			callback.onResult(PayResultCode.PAY_SUCCESS.getCode(),PayResultCode.PAY_SUCCESS.getMessage());
    			context=null;
			}else{
				// retryCount counts non-success replies. With maxRetries at 15, at most 15
				// requests are sent: the 15th non-success reply raises retryCount to 15 and ends
				// polling with failure.
				retryCount++;
				if (retryCount < maxRetries) {
					boolean backRetry=true;
					// If the app is in the foreground, polling ends with failure at once. A null
					// context, as left after a final result, counts as not in the foreground, so
					// retries go on.
					if (context!=null) {
						boolean isForeground=PayManager.isAppForeground(context);
						backRetry=!isForeground;
					}
					
					if (backRetry) {
						// new Handler() binds to the current thread's looper, which is the main
						// looper here because ResponseHandler delivers onSuccess on it.
						new Handler().postDelayed(new DelayedQueryTask(this), retryIntervalMs); 
					}else {
						callback.onResult(PayResultCode.PAY_FAIL.getCode(),PayResultCode.PAY_FAIL.getMessage());
						context=null;
					}
				}else {
					callback.onResult(PayResultCode.PAY_FAIL.getCode(),PayResultCode.PAY_FAIL.getMessage());
					context=null;
				}
			}
        }
    }

    @Override
    public final void onFailure(String message) {
        // Any transport failure ends polling at once with no retry; unlike onSuccess, this method
        // does not check callback for null.
        callback.onResult(PayResultCode.PAY_FAIL.getCode(),
                PayResultCode.PAY_FAIL.getMessage());
    }
}
