/*
 * Reads network and SIM facts from Android services reached through GlobalContext, which must be
 * set for every reader except getIpv4. Each reader turns an absent or refused answer into a
 * neutral value: an empty string, NONE, or UNKNOWN for an unlisted operator code.
 */
package com.iflytek.pay.ubp.commonutils.phone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.pay.ubp.commonutils.GlobalContext;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络信息工具类
 */
public class NetWorkUtil {

  /** 当前连接的类型 */
  public enum NetWorkType {
    NONE, WIFI, MOBILE, ETHERNET
  }

  /** SIM 卡的运营商 */
  public enum SimType {
    NONE, CHINA_MOBILE, CHINA_UNICOM, CHINA_TELECOM, UNKNOWN
  }

  /**
   * @return 设备第一个非回环的 IPv4 地址, 没有时为 ""
   */
  public static String getIpv4() {
    try {
      // Returns the first non-loopback IPv4 address in the order the platform lists interfaces.
      // With several networks up, the result depends on that order.
      for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
          if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
            return address.getHostAddress();
          }
        }
      }
    } catch (Exception e) {
      // 没有可读的网络接口
    }
    return "";
  }

  /**
   * @return 当前移动网络的 APN 名称, 不是移动网络时为 ""
   */
  public static String getAPN() {
    NetworkInfo info = activeNetworkInfo();
    // Only a mobile connection has an APN, so Wi-Fi or no active network gives "".
    if (null == info || ConnectivityManager.TYPE_MOBILE != info.getType()) {
      return "";
    }
    return PhoneUtil.orEmpty(info.getExtraInfo());
  }

  public static NetWorkType getNetWorkType() {
    NetworkInfo info = activeNetworkInfo();
    // A network that exists but is not connected counts as NONE, as do unlisted types in the
    // default branch.
    if (null == info || !info.isConnected()) {
      return NetWorkType.NONE;
    }
    switch (info.getType()) {
      case ConnectivityManager.TYPE_WIFI:
        return NetWorkType.WIFI;
      case ConnectivityManager.TYPE_MOBILE:
        return NetWorkType.MOBILE;
      case ConnectivityManager.TYPE_ETHERNET:
        return NetWorkType.ETHERNET;
      default:
        return NetWorkType.NONE;
    }
  }

  /**
   * 按 SIM 卡的运营商代码 (MCC+MNC) 判断运营商
   */
  public static SimType getSimType() {
    // read() turns a null or refused operator into "", which the first case maps to NONE. For
    // example, "46001" falls in the second group, and any unlisted code gives UNKNOWN.
    switch (PhoneUtil.read(() -> PhoneUtil.telephonyManager().getSimOperator())) {
      case "":
        return SimType.NONE;
      case "46000":
      case "46002":
      case "46004":
      case "46007":
      case "46008":
        return SimType.CHINA_MOBILE;
      case "46001":
      case "46006":
      case "46009":
        return SimType.CHINA_UNICOM;
      case "46003":
      case "46005":
      case "46011":
        return SimType.CHINA_TELECOM;
      default:
        return SimType.UNKNOWN;
    }
  }

  private static NetworkInfo activeNetworkInfo() {
    ConnectivityManager manager = (ConnectivityManager) GlobalContext.globalContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    try {
      // Without the network-state permission the SecurityException becomes null, which callers
      // treat as no network.
      return manager.getActiveNetworkInfo();
    } catch (SecurityException e) {
      return null;
    }
  }
}
