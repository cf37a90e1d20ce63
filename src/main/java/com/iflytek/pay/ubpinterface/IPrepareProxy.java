/*
 * A single preparation call per channel, answered through an IPrepareCallback.
 */
package com.iflytek.pay.ubpinterface;

import android.support.annotation.NonNull;

import com.iflytek.pay.ubpcallback.IPrepareCallback;

import java.util.Map;

/**
 * 渠道支付 SDK 的准备代理接口
 */
public interface IPrepareProxy {

  void prepare(@NonNull Map<String, Object> params, IPrepareCallback callback);
}
