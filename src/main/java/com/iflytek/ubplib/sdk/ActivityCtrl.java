/*
 * Singleton that fans each Activity lifecycle call out to the activity proxies of all channel
 * types. The first onCreate builds a static map from each SDKPayType to its proxy. Every call then
 * goes through forEachProxy, which skips null entries and catches each proxy's exception. Calls
 * made before the first onCreate reach no proxy, because the map is still empty.
 */
package com.iflytek.ubplib.sdk;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.pay.SDKPayType;
import com.iflytek.pay.ubpinterface.IActivityProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * unibilling 中 Activity 相关的接口
 */
public class ActivityCtrl implements IActivityProxy {

  // 内部类
  private static final class ActivityCtrlHolder {

    /**
     * The holder class delays creating the instance until getInstance first runs, and class
     * initialisation makes that creation happen once.
     */
    private static ActivityCtrl INSTANCE = new ActivityCtrl();
  }

  /**
   * 单例模式 Singleton
   *
   * @return 单例模式实例
   */
  public static ActivityCtrl getInstance() {
    return ActivityCtrlHolder.INSTANCE;
  }

  /***** SDK相关变量 *****/
  private static HashMap<SDKPayType, IActivityProxy> activityProxyManager = new HashMap<>();

  @Override
  public void onCreate(Activity activity) {
    // Filled only on the first call, as AppCtrl does: null is kept for a type without a proxy.
    if (activityProxyManager.isEmpty()) {
      for (SDKPayType sdkPayType : SDKPayType.values()) {
        IActivityProxy iActivityProxy = null;
        try {
          iActivityProxy = ProxyFactory.getActivityProxy(sdkPayType);
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          // The put sits in finally, so a failed lookup still records the type with null. That
          // keeps the map non-empty, so a later onCreate does not retry.
          activityProxyManager.put(sdkPayType, iActivityProxy);
        }
      }
    }
    forEachProxy(proxy -> proxy.onCreate(activity));
  }

  @Override
  public void onResume(Activity activity) {
    forEachProxy(proxy -> proxy.onResume(activity));
  }

  @Override
  public void onPause(Activity activity) {
    forEachProxy(proxy -> proxy.onPause(activity));
  }

  @Override
  public void onDestroy(Activity activity) {
    forEachProxy(proxy -> proxy.onDestroy(activity));
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    forEachProxy(proxy -> proxy.onActivityResult(activity, requestCode, resultCode, data));
  }

  /**
   * Hands the call to every proxy; one proxy throwing does not stop the rest.
   */
  private void forEachProxy(Consumer<IActivityProxy> call) {
    // Iterates in HashMap order, so with several types the proxies are called in no fixed order.
    for (Map.Entry<SDKPayType, IActivityProxy> entry : activityProxyManager.entrySet()) {
      try {
        if (entry.getValue() != null) {
          call.accept(entry.getValue());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
