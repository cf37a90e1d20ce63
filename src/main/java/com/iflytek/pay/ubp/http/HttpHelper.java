/*
 * Builds the Retrofit UBPService lazily and caches it. init makes a new OkHttpClient, and both
 * init and setUbpHost drop the cache. The next http() call therefore builds against the latest
 * client and host.
 */
package com.iflytek.pay.ubp.http;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * UBP 服务器的 HTTP 访问入口
 */
public class HttpHelper {

  /** 未设置 UBP 服务器地址时使用的地址 */
  private static final String DEFAULT_UBP_HOST = "http://localhost:8080/";

  private static String ubpHost = DEFAULT_UBP_HOST;
  private static OkHttpClient client = null;
  private static UBPService service = null;

  /**
   * 创建 HTTP 客户端, 每次调用都重新创建
   */
  public static void init(Context context) {
    client = new OkHttpClient();
    service = null;
  }

  /**
   * 设置 UBP 服务器地址, 之后的请求发往这里
   */
  public static void setUbpHost(String url) {
    ubpHost = url;
    service = null;
  }

  /**
   * @return 按最后设置的地址创建的 UBP 服务
   */
  public static UBPService http() {
    if (null == service) {
      // Retrofit rejects a base URL whose path does not end in a slash, so any host set here needs
      // one.
      service = new Retrofit.Builder()
          .baseUrl(ubpHost)
          .client(client)
          .addConverterFactory(GsonConverterFactory.create())
          .build()
          .create(UBPService.class);
    }
    return service;
  }
}
