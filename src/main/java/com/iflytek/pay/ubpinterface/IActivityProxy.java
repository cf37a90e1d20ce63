/*
 * Activity lifecycle calls that a channel receives; ActivityCtrl forwards each of its own calls to
 * every channel's implementation.
 */
package com.iflytek.pay.ubpinterface;

import android.app.Activity;
import android.content.Intent;

/**
 * 渠道支付 SDK 需要的 Activity 生命周期接口
 */
public interface IActivityProxy {

  void onCreate(Activity activity);

  void onResume(Activity activity);

  void onPause(Activity activity);

  void onDestroy(Activity activity);

  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
