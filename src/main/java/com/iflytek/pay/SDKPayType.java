/*
 * Lists the payment channel types. Each constant carries four fully qualified class names, one per
 * proxy role, in the order pay, prepare, application, activity. The factory creates these classes
 * by name. BILLING names the same class for all four roles.
 */
package com.iflytek.pay;

/**
 * 支付渠道类型, 每个渠道带着它的各个代理类的类名 (没有的为 "")
 * ProxyFactory 按类名创建这些代理类
 */
public enum SDKPayType {

  /**
   * 计费服务渠道; 它的适配器在 stubs/ 中由替身 BillingChannelStandIn 代替
   */
  BILLING("com.iflytek.pay.stub.BillingChannelStandIn", "com.iflytek.pay.stub.BillingChannelStandIn",
      "com.iflytek.pay.stub.BillingChannelStandIn", "com.iflytek.pay.stub.BillingChannelStandIn");

  private final String payClassName;
  private final String prepareClassName;
  private final String appClassName;
  private final String activityClassName;

  /**
   * Swapping two arguments would make the factory build a class for the wrong role.
   */
  SDKPayType(String payClassName, String prepareClassName, String appClassName,
      String activityClassName) {
    this.payClassName = payClassName;
    this.prepareClassName = prepareClassName;
    this.appClassName = appClassName;
    this.activityClassName = activityClassName;
  }

  public String getPayClassName() {
    return payClassName;
  }

  public String getPrepareClassName() {
    return prepareClassName;
  }

  public String getAppClassName() {
    return appClassName;
  }

  public String getActivityClassName() {
    return activityClassName;
  }
}
