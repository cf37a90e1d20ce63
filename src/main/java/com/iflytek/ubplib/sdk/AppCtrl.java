/*
 * Fans Application lifecycle calls out to one IAppProxy per SDKPayType. attachBaseContext must run
 * first: it fills the static proxy map once, trying every enum value, and the later callbacks such
 * as onCreate only iterate what that map holds. Each proxy call is wrapped in its own try/catch,
 * so an exception from one proxy does not stop the others.
 */
package com.iflytek.ubplib.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.iflytek.pay.SDKPayType;
import com.iflytek.pay.ubpinterface.IAppProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * unibilling 中 APPLicaiton 相关的接口
 */
public class AppCtrl implements IAppProxy {

  // 内部类
  private static final class AppCtrlHolder {

    /**
     * The holder class is loaded only when getInstance first reads it, so the single instance is
     * created then through JVM class initialization.
     */
    private static AppCtrl INSTANCE = new AppCtrl();
  }

  /**
   * 单例模式 Singleton
   *
   * @return 单例模式实例
   */
  public static AppCtrl getInstance() {
    return AppCtrlHolder.INSTANCE;
  }

  /***** SDK相关变量 *****/
  private static HashMap<SDKPayType, IAppProxy> appProxyManager = new HashMap<>();


  @Override
  public void attachBaseContext(Application application, Context base) {
    // The map is filled only while empty, so repeated attachBaseContext calls reuse the proxies
    // built the first time.
    if (appProxyManager.isEmpty()) {
      for (SDKPayType sdkPayType : SDKPayType.values()) {
        IAppProxy iAppProxy = null;
        try {
          iAppProxy = ProxyFactory.getAppProxy(sdkPayType);
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          // The put sits in finally so every enum value gets an entry; a type whose lookup
          // returned null or threw is stored as null and skipped by the loops.
          appProxyManager.put(sdkPayType, iAppProxy);
        }
      }
    }
    Iterator<Map.Entry<SDKPayType, IAppProxy>> iter = appProxyManager.entrySet().iterator();
    while (iter.hasNext()) {
      try {
        IAppProxy iAppProxy = iter.next().getValue();
        if (iAppProxy != null) {
          iAppProxy.attachBaseContext(application, base);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  @Override
  public void onCreate() {
    // Before attachBaseContext has filled the map this loop has nothing to visit, so onCreate
    // reaches no proxy.
    Iterator<Map.Entry<SDKPayType, IAppProxy>> iter = appProxyManager.entrySet().iterator();
    while (iter.hasNext()) {
      try {
        IAppProxy iAppProxy = iter.next().getValue();
        if (iAppProxy != null) {
          iAppProxy.onCreate();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    Iterator<Map.Entry<SDKPayType, IAppProxy>> iter = appProxyManager.entrySet().iterator();
    while (iter.hasNext()) {
      try {
        IAppProxy iAppProxy = iter.next().getValue();
        if (iAppProxy != null) {
          iAppProxy.onConfigurationChanged(configuration);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onLowMemory() {
    Iterator<Map.Entry<SDKPayType, IAppProxy>> iter = appProxyManager.entrySet().iterator();
    while (iter.hasNext()) {
      try {
        IAppProxy iAppProxy = iter.next().getValue();
        if (iAppProxy != null) {
          iAppProxy.onLowMemory();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }
}
