/*
 * Operations a channel's pay proxy performs: setup, payment, release, and extra methods chosen by
 * name. Parameters arrive as a non-null map. Results return through the callbacks, except for
 * release, which has none.
 */
package com.iflytek.pay.ubpinterface;

import android.support.annotation.NonNull;

import com.iflytek.pay.ubpcallback.IInitCallback;
import com.iflytek.pay.ubpcallback.IOtherMethodCallBack;
import com.iflytek.pay.ubpcallback.IPayCallback;

import java.util.Map;

/**
 * 渠道支付 SDK 的支付代理接口
 */
public interface IPayProxy {

  void init(@NonNull Map<String, Object> params, IInitCallback callback);

  void pay(@NonNull Map<String, Object> params, IPayCallback callback);

  void release(@NonNull Map<String, Object> params);

  void otherMethod(@NonNull String methodName, @NonNull Map<String, Object> params,
      IOtherMethodCallBack callBack);
}
