/*
 * Reads device and app facts from Android through GlobalContext. The string readers run their
 * lookup inside read(), so a null value, a missing permission or a missing service all come out as
 * "". The screen readers return display metrics directly, without that guard.
 */
package com.iflytek.pay.ubp.commonutils.phone;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.iflytek.pay.ubp.commonutils.GlobalContext;

import java.util.concurrent.Callable;

/**
 * 手机信息工具类; Android 不给 (null, 或没有权限) 的值为 ""
 */
public class PhoneUtil {

  /**
   * @return 应用的 versionName
   */
  public static String getPkgVersionName() {
    Context context = GlobalContext.globalContext();
    // Flag 0 asks for no extra package details; a package that is not found throws inside read()
    // and gives "".
    return read(() -> context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
  }

  /**
   * @return Wi-Fi 的 MAC 地址
   */
  public static String getMacAddress() {
    // The cast and both calls sit inside read(), so a null manager or null connection info also
    // gives "".
    return read(() -> ((WifiManager) GlobalContext.globalContext().getSystemService(Context.WIFI_SERVICE))
        .getConnectionInfo().getMacAddress());
  }

  public static String getIMEI() {
    return read(() -> telephonyManager().getImei());
  }

  public static String getIMSI() {
    return read(() -> telephonyManager().getSubscriberId());
  }

  public static int getScreenDesity() {
    return GlobalContext.globalContext().getResources().getDisplayMetrics().densityDpi;
  }

  public static int getScreenHeight() {
    return GlobalContext.globalContext().getResources().getDisplayMetrics().heightPixels;
  }

  public static int getScreenWidth() {
    return GlobalContext.globalContext().getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * @return Settings.Secure.ANDROID_ID
   */
  public static String getDeviceUniqueId() {
    // Only null is mapped here; an exception from the resolver reaches the caller.
    return orEmpty(Settings.Secure.getString(GlobalContext.globalContext().getContentResolver(),
        Settings.Secure.ANDROID_ID));
  }

  static TelephonyManager telephonyManager() {
    return (TelephonyManager) GlobalContext.globalContext().getSystemService(Context.TELEPHONY_SERVICE);
  }

  static String orEmpty(String value) {
    return null == value ? "" : value;
  }

  /**
   * @return the value Android gives, or "" where it gives null or refuses (no permission, no such
   * service)
   */
  static String read(Callable<String> value) {
    // Catching Exception covers the SecurityException Android throws without the phone-state
    // permission, as well as null dereferences inside the lambda.
    try {
      return orEmpty(value.call());
    } catch (Exception e) {
      return "";
    }
  }
}
