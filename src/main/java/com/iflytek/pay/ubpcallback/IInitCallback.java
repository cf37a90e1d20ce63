/*
 * Receives an init outcome, as a success map or a failure map.
 */
package com.iflytek.pay.ubpcallback;

import java.util.Map;

/**
 * 初始化结果回调
 */
public interface IInitCallback {

  void onSuccess(Map<String, Object> result);

  void onFailed(Map<String, Object> result);
}
