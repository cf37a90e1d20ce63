/*
 * Wraps one vendor IPayProxy and adds a server order step before payment. pay parses the common
 * fields, asks the server through HttpHelper to create an order, then on success puts the order
 * number and extend data into the caller's map and forwards it to the proxy's pay. init, release
 * and otherMethod forward straight to the proxy. Each instance tracks only its latest order
 * request in orderCall, and starting a new one cancels the previous.
 */
package com.iflytek.ubplib.sdk;

import android.support.annotation.NonNull;

import com.iflytek.pay.ubp.commonutils.log.Logger;
import com.iflytek.pay.ubp.http.HttpHelper;
import com.iflytek.pay.ubp.http.callback.ICreateOrderCallback;
import com.iflytek.pay.ubp.http.httpmodel.Order;
import com.iflytek.pay.ubpcallback.IInitCallback;
import com.iflytek.pay.ubpcallback.IOtherMethodCallBack;
import com.iflytek.pay.ubpcallback.IPayCallback;
import com.iflytek.pay.ubpinterface.IPayProxy;
import com.iflytek.pay.utils.ParamsUtils;
import com.iflytek.ubplib.model.PayFixedData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * unibilling 中 UBPPayCtrl 相关的接口的实现
 */
public class PayCtrl implements IPayProxy {

  private static final String LOG_NAME = "PayCtrl";

  /**
   * Set once in the constructor with the proxy ProxyFactory built; all forwarding goes through it.
   */
  protected IPayProxy iPayProxy = null;

  public PayCtrl(IPayProxy iPayProxy) {
    this.iPayProxy = iPayProxy;
  }

  @Override
  public void init(@NonNull Map<String, Object> params, IInitCallback callback) {
    Logger.log2File(LOG_NAME).e("初始化SDK");
    iPayProxy.init(params, callback);
  }


  @Override
  public void pay(@NonNull final Map<String, Object> params, final IPayCallback callback) {
    PayFixedData payFixedData = PayFixedData.parsePayFixedData(params);
    // Bad parameters end the call here with error 30002 and no network request.
    if (null == payFixedData) {
      Logger.log2File(LOG_NAME).d("PayFixedData 参数不正确，有可能userId为空");
      if (null != callback) {
        callback.onFailed(ParamsUtils.createErrorParams(30002, "UserId 不能为空"));
      }
      return;
    }

    createOrder(payFixedData, new ICreateOrderCallback() {
      @Override
      public void onSuccess(Order.OrderCreateResult order) {
        Logger.log2File(LOG_NAME).d("支付订单 ：" + order.orderNo);
        // The proxy's pay starts only after the order response arrives, on the thread that
        // delivers the Retrofit callback.
        sdkPay(order, params, callback);
      }

      @Override
      public void onFailed() {
        Logger.log2File(LOG_NAME).e("创建订单失败");
        if (null != callback) {
          // Server or network failures of order creation are reported as error 40001.
          callback.onFailed(ParamsUtils.createErrorParams(40001, "创建订单失败"));
        }
      }
    });
  }


  @Override
  public void release(@NonNull Map<String, Object> params) {
    Logger.log2File(LOG_NAME).e("释放SDK");
    iPayProxy.release(params);

  }

  @Override
  public void otherMethod(@NonNull String methodName, @NonNull Map<String, Object> params,
      IOtherMethodCallBack callBack) {
    Logger.log2File(LOG_NAME).e("调用其他方法 - " + methodName);
    iPayProxy.otherMethod(methodName, params, callBack);
  }

  /************************************* 以下是辅助方法类 *************************************/
  /**
   * 调用SDK进行支付
   *
   * @param order 订单项
   * @param params 用户传进来的参数
   * @param callback 回调
   */
  private void sdkPay(Order.OrderCreateResult order, Map<String, Object> params, IPayCallback callback) {
    Logger.log2File(LOG_NAME).e("调用SDK支付");
    // Writes into the caller's map, so that map must be mutable; an unmodifiable map would throw
    // UnsupportedOperationException here.
    params.put("OrderNo", order.orderNo);
    params.put("extend", order.extend);
    iPayProxy.pay(params, callback);
  }


  /**
   * Latest order request started by this instance; shared by every caller that got this PayCtrl
   * from UBP's cache.
   */
  private Call<Order> orderCall = null;

  /**
   * 创建一个UniOrderNo
   * 创建之前判断一下，如果上一个创建还在进行着，先取消上一个请求
   *
   * @param payFixedData 支付参数
   * @param callback 创建结果回调
   */
  private void createOrder(PayFixedData payFixedData, final ICreateOrderCallback callback) {
    // isExecuted is true once enqueue has run, so any earlier request is cancelled; if it was
    // still pending, its onFailure sees isCanceled and skips the callback, so that earlier pay
    // gets no result.
    if (null != orderCall && orderCall.isExecuted()) {
      Logger.log2File(LOG_NAME).d("取消之前创建订单的请求");
      orderCall.cancel();
      orderCall = null;
    }
    orderCall = HttpHelper.http()
            .createOrder(payFixedData.getFeecodeId(), payFixedData.getUserId(), payFixedData.isNotify(),
                    payFixedData.getUserInfo(), payFixedData.getCustom() , payFixedData.getFeeExtend());
    orderCall.enqueue(new Callback<Order>() {
      @Override
      public void onResponse(Call<Order> call, Response<Order> response) {
        if (null != response) {
          Order order = response.body();
          // Success needs a body, isSuccess true and a non-null orderCreateResult; any other case
          // falls through to onFailed, e.g. a body with isSuccess true but no result is logged
          // with its code and desc.
          if (null != order && order.isSuccess()) {
            Order.OrderCreateResult orderCreateResult = order.orderCreateResult;
            if (null != orderCreateResult) {
              Logger.log2File(LOG_NAME).e("创建订单成功");
              if (null != callback) {
                callback.onSuccess(orderCreateResult);
              }
              return;
            }
          }
          Logger.log2File(LOG_NAME).d("创建订单失败 " + (null == order ? "order 是 null" : "返回码 ：" + order.code + " 错误信息：" + order.desc));
        }
        if (null != callback) {
          callback.onFailed();
        }
      }

      @Override
      public void onFailure(Call<Order> call, Throwable t) {
        // Cancellation from createOrder ends here and is only logged, not reported to the caller.
        if (null != call && call.isCanceled()) {
          Logger.log2File(LOG_NAME).e("用户取消", t);
        } else {
          Logger.log2File(LOG_NAME).e("创建订单失败 ", t);
          if (null != callback) {
            callback.onFailed();
          }
        }
      }
    });
  }


}
