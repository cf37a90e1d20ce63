/*
 * Holds the process-wide application Context that the logging and device helpers read. Each set
 * replaces the last value.
 */
package com.iflytek.pay.ubp.commonutils;

import android.content.Context;

/**
 * 保存应用的 Context
 */
public class GlobalContext {

  private static Context appContext = null;

  public static void setAppInstance(Context context) {
    appContext = context.getApplicationContext();
  }

  /**
   * @return 应用的 Context, 未设置时为 null
   */
  public static Context globalContext() {
    return appContext;
  }
}
