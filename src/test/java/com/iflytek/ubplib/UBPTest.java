/*
 * Checks under Robolectric that UBP's entry points reach the BILLING channel: prepare, init,
 * release, otherMethod and both lifecycle controllers. It also checks that init keeps its first
 * context, that debug logging runs only while it is on, and that one controller is kept per type.
 * Calls reaching the channel are seen as the log lines written under BillingChannelStandIn.TAG,
 * which channelLog collects in order.
 */
package com.iflytek.ubplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;

import com.iflytek.pay.SDKPayType;
import com.iflytek.pay.stub.BillingChannelStandIn;
import com.iflytek.pay.ubp.commonutils.GlobalContext;
import com.iflytek.ubplib.model.SDKParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UBPTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    GlobalContext.setAppInstance(app); // each test has a new Application; UBP keeps the first
    UBP.init(app);
  }

  @After
  public void tearDown() {
    // Debug mode is static state shared by the process, so it is switched off to keep it from
    // leaking into the next test.
    UBP.setDebug(false);
  }

  /** What reached the channel's stand-in, in order. */
  private static List<String> channelLog() {
    List<String> lines = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BillingChannelStandIn.TAG)) {
      lines.add(item.msg);
    }
    return lines;
  }

  @Test
  public void initKeepsTheFirstContext() throws Exception {
    Field kept = GlobalContext.class.getDeclaredField("appContext");
    kept.setAccessible(true);
    // Reflection is used because GlobalContext has no way to clear its field.
    kept.set(null, null); // as before the app's first init
    UBP.init(app);
    assertSame(app, GlobalContext.globalContext());

    // This wrapper reports itself as the application context, so if init stored it, the assert
    // below would see a different object.
    Context other = new ContextWrapper(app) {
      @Override
      public Context getApplicationContext() {
        return this;
      }
    };
    UBP.init(other);
    assertSame(app, GlobalContext.globalContext());
  }

  @Test
  public void setDebugLogsToAndroidAndFileOnlyWhileOn() throws Exception {
    // Logger names its file after its tag, so the PrepareCtrl logger writes PrepareCtrl.log.
    File logFile = new File(app.getFilesDir(), "PrepareCtrl.log");
    UBP.setDebug(true);
    UBP.getPrepareCtrl(SDKPayType.BILLING).prepare(new SDKParams().build(), new Answer());
    assertEquals("Prepare SDK", ShadowLog.getLogsForTag("PrepareCtrl").get(0).msg);
    assertTrue(Files.readString(logFile.toPath()).contains("Prepare SDK"));

    UBP.setDebug(false);
    ShadowLog.clear();
    // The recorded length lets the check below prove that nothing was appended while debug is off.
    long length = logFile.length();
    UBP.getPrepareCtrl(SDKPayType.BILLING).prepare(new SDKParams().build(), new Answer());
    assertTrue(ShadowLog.getLogsForTag("PrepareCtrl").isEmpty());
    assertEquals(length, logFile.length());
  }

  @Test
  public void prepareAndInitReachTheChannel() throws Exception {
    Answer prepared = new Answer();
    UBP.getPrepareCtrl(SDKPayType.BILLING).prepare(new SDKParams().setAPPId("app-1").build(), prepared);
    // The value set with setAPPId comes back under the Pay_APPID key.
    assertEquals("app-1", prepared.await(true).get("Pay_APPID"));

    Answer initialised = new Answer();
    UBP.getPayCtrl(SDKPayType.BILLING).init(new SDKParams().setCPId("cp-1").build(), initialised);
    assertEquals("cp-1", initialised.await(true).get("Pay_CPID"));
  }

  @Test
  public void oneCtrlIsKeptPerType() {
    assertSame(UBP.getPrepareCtrl(SDKPayType.BILLING), UBP.getPrepareCtrl(SDKPayType.BILLING));
    assertSame(UBP.getPayCtrl(SDKPayType.BILLING), UBP.getPayCtrl(SDKPayType.BILLING));
  }

  @Test
  public void releaseReachesTheChannel() {
    UBP.getPayCtrl(SDKPayType.BILLING).release(new SDKParams().setCPName("cp").build());
    // The line shows the map as the channel received it, with setCPName's value under Pay_CPName.
    assertEquals(List.of("release {Pay_CPName=cp}"), channelLog());
  }

  @Test
  public void otherMethodAnswersWithNameAndParams() throws Exception {
    Answer answer = new Answer();
    UBP.getPayCtrl(SDKPayType.BILLING).otherMethod("queryBalance", new SDKParams().setUserId("u1").build(), answer);
    // The answer must be exactly the method name plus the params, with setUserId's value under
    // P_UserId.
    assertEquals(Map.of("method", "queryBalance", "P_UserId", "u1"), answer.await(true));
  }

  @Test
  public void appLifecycleReachesEveryChannel() {
    Configuration configuration = new Configuration();
    UBP.getAppCtrl().attachBaseContext(app, app);
    UBP.getAppCtrl().onCreate();
    UBP.getAppCtrl().onConfigurationChanged(configuration);
    UBP.getAppCtrl().onLowMemory();
    // The list is exact, so an extra, missing or reordered call fails; objects appear through
    // their toString.
    assertEquals(List.of("attachBaseContext " + app + " " + app, "onCreate",
        "onConfigurationChanged " + configuration, "onLowMemory"), channelLog());
  }

  @Test
  public void activityLifecycleReachesEveryChannel() {
    // get() without setup() leaves the activity uncreated, so only the SDK's own calls are
    // observed.
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    Intent data = new Intent("pay.result");
    UBP.getActivityCtrl().onCreate(activity);
    UBP.getActivityCtrl().onResume(activity);
    UBP.getActivityCtrl().onActivityResult(activity, 7, Activity.RESULT_OK, data);
    UBP.getActivityCtrl().onPause(activity);
    UBP.getActivityCtrl().onDestroy(activity);
    // RESULT_OK appears as -1 in the forwarded line, after request code 7.
    assertEquals(List.of("onCreate " + activity, "onResume " + activity,
        "onActivityResult " + activity + " 7 -1 " + data, "onPause " + activity,
        "onDestroy " + activity), channelLog());
  }
}
