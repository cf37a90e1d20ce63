/*
 * Reports the outcome of an order request: either the created order or a failure with no detail.
 */
package com.iflytek.pay.ubp.http.callback;

import com.iflytek.pay.ubp.http.httpmodel.Order;

/**
 * 创建订单结果回调
 */
public interface ICreateOrderCallback {

  void onSuccess(Order.OrderCreateResult order);

  void onFailed();
}
