/*
 * Receives the outcome of a call to an extra method chosen by name, as a result map.
 */
package com.iflytek.pay.ubpcallback;

import java.util.Map;

/**
 * 其他方法调用结果回调
 */
public interface IOtherMethodCallBack {

  void onSuccess(Map<String, Object> result);

  void onFailed(Map<String, Object> result);
}
