/*
 * Gson model of the server's reply to an order request. isSuccess compares code with SUCCESS_CODE,
 * and orderCreateResult carries the order number and the extend text.
 */
package com.iflytek.pay.ubp.http.httpmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * UBP 服务器创建订单的返回
 */
public class Order {

  /** 成功的返回码 */
  public static final int SUCCESS_CODE = 0;

  /**
   * Starts at -1, so a reply with no code field is not taken as success.
   */
  @Expose
  @SerializedName("code")
  public int code = -1;
  @Expose
  @SerializedName("desc")
  public String desc = "";
  @Expose
  @SerializedName("orderCreateResult")
  public OrderCreateResult orderCreateResult;

  public boolean isSuccess() {
    return SUCCESS_CODE == code;
  }

  /**
   * 创建成功的订单
   */
  public static class OrderCreateResult {
    @Expose
    @SerializedName("orderNo")
    public String orderNo = "";
    @Expose
    @SerializedName("extend")
    public String extend = "";
  }
}
