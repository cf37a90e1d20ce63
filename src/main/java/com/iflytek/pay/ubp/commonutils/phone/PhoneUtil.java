package com.iflytek.pay.ubp.commonutils.phone;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.iflytek.pay.ubp.commonutils.GlobalContext;

/**
 * 手机信息工具类; Android 不给 (null, 或没有权限) 的值为 ""
 */
public class PhoneUtil {

  /**
   * @return 应用的 versionName
   */
  public static String getPkgVersionName() {
    Context context = GlobalContext.globalContext();
    try {
      return orEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * @return Wi-Fi 的 MAC 地址
   */
  public static String getMacAddress() {
    try {
      WifiManager wifiManager = (WifiManager) GlobalContext.globalContext().getSystemService(Context.WIFI_SERVICE);
      return orEmpty(wifiManager.getConnectionInfo().getMacAddress());
    } catch (Exception e) {
      return "";
    }
  }

  public static String getIMEI() {
    try {
      return orEmpty(telephonyManager().getImei());
    } catch (Exception e) {
      return "";
    }
  }

  public static String getIMSI() {
    try {
      return orEmpty(telephonyManager().getSubscriberId());
    } catch (Exception e) {
      return "";
    }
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
    return orEmpty(Settings.Secure.getString(GlobalContext.globalContext().getContentResolver(),
        Settings.Secure.ANDROID_ID));
  }

  static TelephonyManager telephonyManager() {
    return (TelephonyManager) GlobalContext.globalContext().getSystemService(Context.TELEPHONY_SERVICE);
  }

  static String orEmpty(String value) {
    return null == value ? "" : value;
  }
}
