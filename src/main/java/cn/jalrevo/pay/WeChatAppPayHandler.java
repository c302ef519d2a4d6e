/*
 * Pays through the WeChat app: pay checks the app is installed when payType is 1, registers an
 * IWXAPI under the order's wxAppid, and posts a signed order request to the WECHAT_APP endpoint
 * with this handler as callback. onSuccess copies the returned OrderInfo into a PayReq and sends
 * it through the registered API. The callback is called here only for the not-installed,
 * missing-order and request-failure cases.
 */
package cn.jalrevo.pay;

import android.content.Context;
import android.util.Log;

import cn.jalrevo.OnPayResult;
import cn.jalrevo.Order;
import cn.jalrevo.common.PayChannel;
import cn.jalrevo.common.PayConfig;
import cn.jalrevo.common.PayResultCode;
import cn.jalrevo.entity.OrderInfo;
import cn.jalrevo.entity.OrderResult;
import cn.jalrevo.http.HttpCallback;
import cn.jalrevo.http.HttpExecutor;
import cn.jalrevo.http.HttpRequest;
import cn.jalrevo.internal.PayManager;
import cn.jalrevo.view.YFProgressDialog;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 微信APP支付
 * 
 */
public final class WeChatAppPayHandler implements HttpCallback, PayHandler {
	
	private IWXAPI wxApi;

	private Order payOrder;

	private OnPayResult callback;
	
	private YFProgressDialog progressDialog;
	
	@Override
	public final void pay(Context context, Order order, OnPayResult callback) {
		progressDialog = new YFProgressDialog(context);
		// Returns before the fields are set, so no request is sent and the dialog is never shown.
		if(order.payType() == 1 && !PayManager.isWechatInstalled(context)){
			callback.onResult(PayResultCode.WECHAT_NO_INSTATLLED.getCode(), PayResultCode.WECHAT_NO_INSTATLLED.getMessage());
			return;
		}
		payOrder = order;
		this.callback = callback;
		// Created on each pay call; onSuccess sends through this instance, so pay must run first.
		wxApi = WXAPIFactory.createWXAPI(context, null);
		wxApi.registerApp(order.wxAppid());
		progressDialog.show();
		PayChannel channel = PayChannel.WECHAT_APP;
		Map params = PayManager.buildBaseParams();
		params.put("money", String.valueOf(payOrder.money()));
		params.put("productName", URLEncoder.encode(payOrder.productName()));
		params.put("productDesc", URLEncoder.encode(payOrder.productName()));
		params.put("outTradeNo", payOrder.outTradeNo());
		// Unlike the WAP requests, this one also carries the order's wxAppid as subAppid, which
		// the sign does not include.
		params.put("subAppid", payOrder.wxAppid());
		params.put("notifyUrl", payOrder.notifyUrl());
		// signature over appid + channel + money + outTradeNo + secret
		params.put("sign", PayManager.md5((String) params.get("appid") + channel.name() + payOrder.money()
				+ (String) params.get("outTradeNo") + PayConfig.apiKey));
		HttpRequest request = new HttpRequest(net.mellenor.di.module.HttpModule.baseUrl("https://api.checkout.example/") + "sdkServer/thirdpays/pay/WECHAT_APP", PayManager.joinParams(params));
		HttpExecutor.execute(request, this);
	}

	@Override
	public final void onSuccess(String response) {
		OrderResult orderResult = PayManager.parseWechatOrder(response);
		OrderInfo val = orderResult.getOrder();
		if (val != null) {
			PayReq req = new PayReq();
			// Each PayReq field is copied from the OrderInfo getter on the same line, for example
			// appId from getOrderNo() and prepayId from getCurrency().
			req.appId = val.getOrderNo();
			req.partnerId = val.getStatus();
			req.prepayId = val.getCurrency();
			req.packageValue = val.getTimestamp();
			req.nonceStr = val.getAmount();
			req.timeStamp = val.getMessage();
			req.sign = val.getSign();
			wxApi.sendReq(req);
			progressDialog.dismiss();
		} else {
			// With no order object the server detail is appended to the ERR_REQUEST_ORDER message.
			progressDialog.dismiss();
			Log.e("checkoutSdk","pay_Info=null:"+orderResult.getDetail());
			callback.onResult(PayResultCode.ERR_REQUEST_ORDER.getCode(), PayResultCode.ERR_REQUEST_ORDER.getMessage()+orderResult.getDetail());
		}
	}

	@Override
	public final void onFailure(String error) {
		progressDialog.dismiss();
		Log.e("checkoutSdk", error);
		callback.onResult(PayResultCode.REQUEST_TIME_OUT.getCode(), PayResultCode.REQUEST_TIME_OUT.getMessage());
	}
	
}
