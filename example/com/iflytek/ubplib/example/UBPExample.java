/*
 * Runs one whole SDK session under Robolectric, in the order an app would make the calls. It first
 * sets up the SDK, debug logging and the host, then sends the application and activity lifecycle
 * calls. Next come prepare, init, a named extra method and a pay for the BILLING type, and finally
 * the closing lifecycle calls and release. Every call gets its own Printer, which prints whichever
 * answer comes back. Only the pay answer is waited for, because its order goes over HTTP to the
 * host.
 */
package com.iflytek.ubplib.example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.iflytek.pay.SDKPayType;
import com.iflytek.pay.ubpcallback.IInitCallback;
import com.iflytek.pay.ubpcallback.IOtherMethodCallBack;
import com.iflytek.pay.ubpcallback.IPayCallback;
import com.iflytek.pay.ubpcallback.IPrepareCallback;
import com.iflytek.ubplib.UBP;
import com.iflytek.ubplib.model.SDKParams;
import com.iflytek.ubplib.sdk.PayCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The README's example: an app using the SDK, played under Robolectric. It pays against the UBP
 * server stand-in (stubs/com/iflytek/pay/stub/UBPServer.java), started first, at -Dubp.host.
 */
@RunWith(RobolectricTestRunner.class)
public class UBPExample {

  @Test
  public void run() throws InterruptedException {
    ShadowLog.stream = System.out; // shows the SDK's log lines and what reaches the channel
    Application app = RuntimeEnvironment.getApplication();
    UBP.init(app);
    UBP.setDebug(true);
    // Falls back to port 8080 on this machine when the ubp.host system property is absent.
    UBP.setUBPHost(System.getProperty("ubp.host", "http://localhost:8080/"));

    UBP.getAppCtrl().attachBaseContext(app, app);
    UBP.getAppCtrl().onCreate();
    // setup() takes the activity through create, start and resume, so the SDK calls below get a
    // live activity.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    UBP.getActivityCtrl().onCreate(activity);
    UBP.getActivityCtrl().onResume(activity);

    UBP.getPrepareCtrl(SDKPayType.BILLING).prepare(new SDKParams().setContext(app).build(), new Printer("prepare"));
    PayCtrl payCtrl = UBP.getPayCtrl(SDKPayType.BILLING);
    payCtrl.init(new SDKParams().setActivity(activity).setAPPId("example-app").build(), new Printer("init"));
    payCtrl.otherMethod("queryBalance", new SDKParams().setUserId("user-1").build(), new Printer("otherMethod"));

    Printer pay = new Printer("pay");
    payCtrl.pay(new SDKParams().setActivity(activity).setUserId("user-1").setFeecodeId("F001")
        .setUserInfo("example user").setFeeExtend("level 3").build(), pay);
    // Waits at most 20 seconds. A missing answer only prints a line, so the teardown calls below
    // run either way.
    if (!pay.answered.await(20, TimeUnit.SECONDS)) {
      System.out.println("pay: no answer");
    }

    // Request code 1 and the intent are sample values that show a result being passed on to the
    // channel's activity proxy.
    UBP.getActivityCtrl().onActivityResult(activity, 1, Activity.RESULT_OK, new Intent("example.PAY_RESULT"));
    UBP.getActivityCtrl().onPause(activity);
    UBP.getActivityCtrl().onDestroy(activity);
    UBP.getAppCtrl().onConfigurationChanged(app.getResources().getConfiguration());
    UBP.getAppCtrl().onLowMemory();
    payCtrl.release(new SDKParams().setActivity(activity).build());
    System.out.println("log files in " + app.getFilesDir());
  }

  /** Prints what a callback answered. */
  private static class Printer implements IInitCallback, IPrepareCallback, IPayCallback, IOtherMethodCallBack {
    private final String call;
    /**
     * Either callback counts it down, so it opens on the first answer, whether success or failure.
     */
    private final CountDownLatch answered = new CountDownLatch(1);

    Printer(String call) {
      this.call = call;
    }

    @Override
    public void onSuccess(Map<String, Object> result) {
      System.out.println(call + " onSuccess: " + result);
      answered.countDown();
    }

    @Override
    public void onFailed(Map<String, Object> result) {
      System.out.println(call + " onFailed: " + result);
      answered.countDown();
    }
  }
}
