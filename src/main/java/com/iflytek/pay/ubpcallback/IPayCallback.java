/*
 * Receives a payment outcome; in the tests, failure maps carry an ErrorCode entry.
 */
package com.iflytek.pay.ubpcallback;

import java.util.Map;

/**
 * 支付结果回调
 */
public interface IPayCallback {

  void onSuccess(Map<String, Object> result);

  void onFailed(Map<String, Object> result);
}
