/*
 * Receives a prepare outcome, as a success map or a failure map.
 */
package com.iflytek.pay.ubpcallback;

import java.util.Map;

/**
 * 准备结果回调
 */
public interface IPrepareCallback {

  void onSuccess(Map<String, Object> result);

  void onFailed(Map<String, Object> result);
}
