/*
 * Single-method contract the payment handlers implement, taking the context, the order and the
 * result callback.
 */
package cn.jalrevo.pay;

import android.content.Context;

import cn.jalrevo.OnPayResult;
import cn.jalrevo.Order;

/**
 * 处理器接口
 *
 */
public interface PayHandler {

	void pay(Context context, Order order, OnPayResult callback);

}
