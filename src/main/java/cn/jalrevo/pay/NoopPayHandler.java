/*
 * Implements PayHandler with a pay method that does nothing and never calls the callback.
 */
package cn.jalrevo.pay;

import android.content.Context;

import cn.jalrevo.OnPayResult;
import cn.jalrevo.Order;

/**
 * 空付款方式
 *
 */
public final class NoopPayHandler implements PayHandler {

	@Override
	public final void pay(Context context, Order order, OnPayResult callback) {
	}

}
