/*
 * Thin wrapper that logs and then forwards prepare calls to the IPrepareProxy that ProxyFactory
 * created for one SDKPayType; UBP caches one instance per type.
 */
package com.iflytek.ubplib.sdk;

import android.support.annotation.NonNull;

import com.iflytek.pay.ubp.commonutils.log.Logger;
import com.iflytek.pay.ubpcallback.IPrepareCallback;
import com.iflytek.pay.ubpinterface.IPrepareProxy;

import java.util.Map;

/**
 * unibilling 中 UBPPrepareCtrl 相关的接口的实现
 */
public class PrepareCtrl implements IPrepareProxy {
  private static final String LOG_NAME = "PrepareCtrl";

  protected IPrepareProxy iPrepareProxy = null;

  public PrepareCtrl(IPrepareProxy iPrepareProxy) {
    this.iPrepareProxy = iPrepareProxy;
  }

  @Override
  public void prepare(@NonNull Map<String, Object> params, IPrepareCallback callback) {
    Logger.log2File(LOG_NAME).e("Prepare SDK");
    iPrepareProxy.prepare(params, callback);
  }
}
