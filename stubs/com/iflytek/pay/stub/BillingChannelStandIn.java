/*
 * STAND-IN, not the real thing: a pay channel's SDK is an outside billing service that is not
 * rebuilt here. This plain adapter plays the channel that SDKPayType.BILLING names, so that UBP's
 * own code runs end to end. It answers unpaid unless a test's own call sets answerPaid.
 */
package com.iflytek.pay.stub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.iflytek.pay.ubpcallback.IInitCallback;
import com.iflytek.pay.ubpcallback.IOtherMethodCallBack;
import com.iflytek.pay.ubpcallback.IPayCallback;
import com.iflytek.pay.ubpcallback.IPrepareCallback;
import com.iflytek.pay.ubpinterface.IActivityProxy;
import com.iflytek.pay.ubpinterface.IAppProxy;
import com.iflytek.pay.ubpinterface.IPayProxy;
import com.iflytek.pay.ubpinterface.IPrepareProxy;

import java.util.HashMap;
import java.util.Map;

public class BillingChannelStandIn implements IPayProxy, IPrepareProxy, IAppProxy, IActivityProxy {

  public static final String TAG = "BillingChannelStandIn";

  /** Unpaid unless a test's own call sets it. */
  public static boolean answerPaid = false;

  @Override
  public void prepare(Map<String, Object> params, IPrepareCallback callback) {
    callback.onSuccess(new HashMap<>(params));
  }

  @Override
  public void init(Map<String, Object> params, IInitCallback callback) {
    callback.onSuccess(new HashMap<>(params));
  }

  @Override
  public void pay(Map<String, Object> params, IPayCallback callback) {
    Map<String, Object> answer = new HashMap<>();
    answer.put("OrderNo", params.get("OrderNo"));
    answer.put("extend", params.get("extend"));
    answer.put("paid", answerPaid);
    if (answerPaid) {
      callback.onSuccess(answer);
    } else {
      callback.onFailed(answer);
    }
  }

  @Override
  public void release(Map<String, Object> params) {
    Log.i(TAG, "release " + params);
  }

  @Override
  public void otherMethod(String methodName, Map<String, Object> params, IOtherMethodCallBack callBack) {
    Map<String, Object> answer = new HashMap<>(params);
    answer.put("method", methodName);
    callBack.onSuccess(answer);
  }

  @Override
  public void attachBaseContext(Application application, Context base) {
    Log.i(TAG, "attachBaseContext " + application + " " + base);
  }

  @Override
  public void onCreate() {
    Log.i(TAG, "onCreate");
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    Log.i(TAG, "onConfigurationChanged " + configuration);
  }

  @Override
  public void onLowMemory() {
    Log.i(TAG, "onLowMemory");
  }

  @Override
  public void onCreate(Activity activity) {
    Log.i(TAG, "onCreate " + activity);
  }

  @Override
  public void onResume(Activity activity) {
    Log.i(TAG, "onResume " + activity);
  }

  @Override
  public void onPause(Activity activity) {
    Log.i(TAG, "onPause " + activity);
  }

  @Override
  public void onDestroy(Activity activity) {
    Log.i(TAG, "onDestroy " + activity);
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    Log.i(TAG, "onActivityResult " + activity + " " + requestCode + " " + resultCode + " " + data);
  }
}
