/*
 * Turns an SDKPayType into proxy objects by reading a class name from the enum and instantiating
 * it through ClassUtil.newInstance. Each getter follows the same rule: an empty class name yields
 * null, a successful load returns the cast instance, and a failed load or cast is printed and then
 * ends in a RuntimeException naming the class. UBP reaches the pay and prepare paths through the
 * create methods, and AppCtrl calls getAppProxy for every enum value.
 */
package com.iflytek.ubplib.sdk;

import com.iflytek.pay.SDKPayType;
import com.iflytek.pay.ubp.commonutils.common.ClassUtil;
import com.iflytek.pay.ubp.commonutils.log.Logger;
import com.iflytek.pay.ubpinterface.IActivityProxy;
import com.iflytek.pay.ubpinterface.IAppProxy;
import com.iflytek.pay.ubpinterface.IPayProxy;
import com.iflytek.pay.ubpinterface.IPrepareProxy;

/**
 * 工厂类, 创建PayCtrl和PrepareCtrl的代理类
 */

public class ProxyFactory {
  private static final String LOG_NAME = "ProxyFactory";

  /**
   * 创建 PayCtrl 代理类
   *
   * @param payType 支付类型
   * @return PayCtrl 实例
   */
  public static PayCtrl createPayCtrl(SDKPayType payType) {
    // The proxy passed in is null when the type has an empty pay class name, since getPayProxy
    // returns null in that case.
    return new PayCtrl(getPayProxy(payType));
  }

  /**
   * 创建 PrepareCtrl 代理类
   *
   * @param payType 支付类型
   * @return PrepareCtrl 实例
   */
  public static PrepareCtrl createPrepareCtrl(SDKPayType payType) {
    return new PrepareCtrl(getPrepareProxy(payType));
  }


  /**
   * 根据传入的 payType ，获取对应的PayProxy
   *
   * @param payType 支付类型
   * @return 对应类型的PayProxy
   */
  @SuppressWarnings("unchecked")
  private static IPayProxy getPayProxy(SDKPayType payType) {

    String className = payType.getPayClassName();
    // An empty name means this payment type has no pay proxy, and is returned as null rather than
    // thrown.
    if (className.isEmpty()) {
      return null;
    } else {
      try {
        // The cast is inside the try, so a class that does not implement IPayProxy is caught like
        // a load failure and ends in the RuntimeException below.
        return (IPayProxy) ClassUtil.newInstance(className);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Reached only after the catch, because every other branch returns.
    throw new RuntimeException("获取不到 " + className + " 的 PayProxy 类");
  }

  /**
   * 根据传入的 payType ，获取对应的PrepareProxy
   *
   * @param payType 支付类型
   * @return 对应类型的PrepareProxy
   */
  @SuppressWarnings("unchecked")
  private static IPrepareProxy getPrepareProxy(SDKPayType payType) {
    String className = payType.getPrepareClassName();
    if (className.isEmpty()) {
      return null;
    } else {
      try {
        return (IPrepareProxy) ClassUtil.newInstance(className);
      } catch (Exception e) {
        e.printStackTrace();
        Logger.log2File(LOG_NAME).e("获取 IPrepareProxy 失败", e);
      }
    }
    throw new RuntimeException("获取不到 " + className + " 的 PrepareProxy 类");
  }

  /**
   * 根据传入的 payType ，获取对应的AppProxy
   *
   * @param payType 支付类型
   * @return 对应类型的AppProxy
   */
  @SuppressWarnings("unchecked")
  public static IAppProxy getAppProxy(SDKPayType payType) {
    String className = payType.getAppClassName();
    if (className.isEmpty()) {
      return null;
    } else {
      try {
        return (IAppProxy) ClassUtil.newInstance(className);
      } catch (Exception e) {
        e.printStackTrace();
        Logger.log2File(LOG_NAME).e("获取 IAppProxy 失败", e);
      }
    }
    throw new RuntimeException("获取不到 " + className + " 的 AppProxy 类");
  }

  /**
   * 根据传入的 payType ，获取对应的ActivityProxy
   *
   * @param payType 支付类型
   * @return 对应类型的ActivityProxy
   */
  @SuppressWarnings("unchecked")
  public static IActivityProxy getActivityProxy(SDKPayType payType) {
    String className = payType.getActivityClassName();
    if (className.isEmpty()) {
      return null;
    } else {
      try {
        return (IActivityProxy) ClassUtil.newInstance(className);
      } catch (Exception e) {
        e.printStackTrace();
        Logger.log2File(LOG_NAME).e("获取 IActivityProxy 失败", e);
      }
    }
    throw new RuntimeException("获取不到 " + className + " 的 ActivityProxy 类");

  }
}
