package com.iflytek.pay.ubp.commonutils.common;

/**
 * 类相关的工具类
 */
public class ClassUtil {

  /**
   * 用无参构造方法创建 className 类的实例
   *
   * @throws Exception 类不存在或不能创建时
   */
  public static Object newInstance(String className) throws Exception {
    return Class.forName(className).getDeclaredConstructor().newInstance();
  }
}
