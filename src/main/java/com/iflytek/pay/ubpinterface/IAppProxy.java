/*
 * Application lifecycle calls that a channel receives, from attaching the base context through to
 * low-memory notices.
 */
package com.iflytek.pay.ubpinterface;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道支付 SDK 需要的 Application 生命周期接口
 */
public interface IAppProxy {

  void attachBaseContext(Application application, Context base);

  void onCreate();

  void onConfigurationChanged(Configuration configuration);

  void onLowMemory();
}
