/*
 * Helpers for parameter maps: reading a key with a fallback, and building the two-entry error map
 * that failure callbacks carry.
 */
package com.iflytek.pay.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数相关的工具类
 */
public class ParamsUtils {

  /** 错误参数中错误码的键 */
  public static final String KEY_ERROR_CODE = "ErrorCode";
  /** 错误参数中错误信息的键 */
  public static final String KEY_ERROR_MSG = "ErrorMsg";

  /**
   * 取参数中 key 对应的值, 没有时返回 defaultValue
   */
  public static Object getParam(Map<String, Object> params, String key, Object defaultValue) {
    Object value = params.get(key);
    // A key mapped to null counts as absent, so getParam({k=null}, "k", "x") returns "x".
    return null == value ? defaultValue : value;
  }

  /**
   * 创建一个带错误码和错误信息的参数
   */
  public static Map<String, Object> createErrorParams(int code, String msg) {
    Map<String, Object> params = new HashMap<>();
    params.put(KEY_ERROR_CODE, code);
    params.put(KEY_ERROR_MSG, msg);
    return params;
  }
}
