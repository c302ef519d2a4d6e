/*
 * Starts a WAP payment: pay stores context, order and callback, posts a signed order request to
 * the endpoint chosen by payType, and gets the reply as its own HttpCallback. onSuccess takes the
 * URL from the returned TokenResult; payType 1 opens it in a YFPayWebView whose WapJumpListener
 * polls for the result, and payType 2 launches it as an alipays intent and polls directly. The
 * package-private fields are shared with WapJumpListener, so pay must run before any reply or
 * jump. Failures dismiss the dialog and report a PayResultCode.
 */
package cn.jalrevo.pay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.jalrevo.OnPayResult;
import cn.jalrevo.Order;
import cn.jalrevo.common.PayChannel;
import cn.jalrevo.common.PayConfig;
import cn.jalrevo.common.PayResultCode;
import cn.jalrevo.entity.TokenResult;
import cn.jalrevo.http.HttpCallback;
import cn.jalrevo.http.HttpExecutor;
import cn.jalrevo.http.HttpRequest;
import cn.jalrevo.internal.PayManager;
import cn.jalrevo.query.PayQueryHandler;
import cn.jalrevo.view.YFPayWebView;
import cn.jalrevo.view.YFProgressDialog;

import com.growingio.android.sdk.agent.VdsAgent;

import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * WAP支付（支付宝/微信）
 * 
 */
public final class WapPayHandler implements HttpCallback, PayHandler {

	/**
	 * Set by pay and read again in onSuccess to choose between the web-view path and the
	 * app-launch path.
	 */
	private Order order;

	/**
	 * Package-private so WapJumpListener can pass it to the query handler it starts.
	 */
	OnPayResult callback;

	Context context;
	
	/**
	 * A new dialog is made on each pay call; onSuccess, onFailure and WapJumpListener dismiss it.
	 */
	YFProgressDialog progressDialog;

	@Override
	public final void pay(Context context, Order order, OnPayResult callback) {
		progressDialog = new YFProgressDialog(context);
		this.context = context;
		this.order = order;
		this.callback = callback;

		if(order.payType() == 2){
			PackageManager pm = context.getPackageManager();
			List<PackageInfo> pinfo = pm.getInstalledPackages(0);
			if (pinfo != null) {
				for (int i = 0; i < pinfo.size(); i++) {
					String pn = pinfo.get(i).packageName;
					if (pn.equals("com.eg.android.AlipayGphone")) {
						break;
					}
				}
			}
		}
		if(order.payType() == 1){
			PayManager.isWechatInstalled(context);
		}
		progressDialog.show();
		HttpRequest request = null;
		// payType 2 selects the ALIPAY_WAP endpoint and 1 selects WECHAT_WAP; both branches build
		// the same parameter set.
		if(this.order.payType() == 2){
			Order payOrder = this.order;
			PayChannel channel = PayChannel.ALIPAY_WAP;
			Map params = PayManager.buildBaseParams();
			params.put("money", String.valueOf(payOrder.money()));
			params.put("productName", URLEncoder.encode(payOrder.productName()));
			params.put("productDesc", URLEncoder.encode(payOrder.productName()));
			params.put("outTradeNo", payOrder.outTradeNo());
			params.put("notifyUrl", payOrder.notifyUrl());
			// signature over appid + channel + money + outTradeNo + secret
			params.put("sign", PayManager.md5((String) params.get("appid") + channel.name() + payOrder.money()
					+ (String) params.get("outTradeNo") + PayConfig.apiKey));
			// The sign computed above hashes, for appid "a" and outTradeNo "t", the text
			// "aALIPAY_WAP" followed by the money, "t" and the API key.
			request = new HttpRequest(net.mellenor.di.module.HttpModule.baseUrl("https://api.checkout.example/") + "sdkServer/thirdpays/pay/ALIPAY_WAP", PayManager.joinParams(params));
		}else if(this.order.payType() == 1){
			Order payOrder = this.order;
			PayChannel channel = PayChannel.WECHAT_WAP;
			Map params = PayManager.buildBaseParams();
			params.put("money", String.valueOf(payOrder.money()));
			params.put("productName", URLEncoder.encode(payOrder.productName()));
			params.put("productDesc", URLEncoder.encode(payOrder.productName()));
			params.put("outTradeNo", payOrder.outTradeNo());
			params.put("notifyUrl", payOrder.notifyUrl());
			// signature over appid + channel + money + outTradeNo + secret
			params.put("sign", PayManager.md5((String) params.get("appid") + channel.name() + payOrder.money()
					+ (String) params.get("outTradeNo") + PayConfig.apiKey));
			request = new HttpRequest(net.mellenor.di.module.HttpModule.baseUrl("https://api.checkout.example/") + "sdkServer/thirdpays/pay/WECHAT_WAP", PayManager.joinParams(params));
		}
		// Passes this handler as the HttpCallback, so the reply arrives in onSuccess or onFailure.
		HttpExecutor.execute(request, this);
	}

	@Override
	public final void onSuccess(String response) {
		// getExpireTime() supplies the URL used below; only a message of "0" with a non-null URL
		// continues, anything else reports ERR_REQUEST_ORDER.
		TokenResult alipayresult = PayManager.parseAlipayOrder(response);
		String url = alipayresult.getExpireTime();
		if ("0".equals(alipayresult.getMessage()) && url != null) {
			if(order.payType() == 1){
				YFPayWebView wapWebView = new YFPayWebView(context);
				// The listener starts polling and dismisses the dialog once the page jumps to an
				// app, so on this path the dialog stays up until then.
				wapWebView.setmJumpListenenr(new WapJumpListener(WapPayHandler.this, alipayresult));
				try {
					wapWebView.loadUrl(alipayresult.getExpireTime());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(order.payType() == 2){
				try {
					// The returned URL is appended as the qrcode parameter of an alipays scheme
					// URI; a URISyntaxException reports START_APP_FAIL.
					Intent intent = Intent.parseUri("alipays://platformapi/startapp?saId=10000007&qrcode="+alipayresult.getExpireTime(), Intent.URI_INTENT_SCHEME);
					VdsAgent.startActivity(context, intent);
				} catch (URISyntaxException e) {
					callback.onResult(PayResultCode.START_APP_FAIL.getCode(), PayResultCode.START_APP_FAIL.getMessage());
					Log.e("checkoutSdk","支付宝客户端启动失败！");
					e.printStackTrace();
				}
				// Polling starts with the token whether or not the launch above succeeded, and the
				// dialog is dismissed right after.
				PayQueryHandler queryHandler = new PayQueryHandler(callback, alipayresult.getToken(), context);
				queryHandler.startQuery();
				progressDialog.dismiss();
			}
		} else {
			progressDialog.dismiss();
			Log.e("checkoutSdk","pay_Info=null:"+alipayresult.getDetail());
			// The server detail is appended to the standard message so the caller sees the reason.
			callback.onResult(PayResultCode.ERR_REQUEST_ORDER.getCode(),PayResultCode.ERR_REQUEST_ORDER.getMessage()+alipayresult.getDetail());
		}
	}

	@Override
	public final void onFailure(String error) {
		progressDialog.dismiss();
		Log.e("checkoutSdk", error);
		// Every transport failure is reported as REQUEST_TIME_OUT, whatever the error text says.
		callback.onResult(PayResultCode.REQUEST_TIME_OUT.getCode(), PayResultCode.REQUEST_TIME_OUT.getMessage());
	}

}
