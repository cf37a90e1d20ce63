/*
 * Exercises the BILLING pay flow against a UBPServer that is started on a free port for each test
 * and stopped afterwards. Each pay waits on an Answer that carries back either the channel's
 * answer or an error map with a code. The tests cover the order reaching the channel, rejected
 * input, a refusing or absent server, and the host set before init. They also cover a pending pay
 * overtaken by a newer one, and the device statistics placed in userInfo.
 */
package com.iflytek.ubplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.pay.SDKPayType;
import com.iflytek.pay.stub.UBPServer;
import com.iflytek.pay.ubp.commonutils.GlobalContext;
import com.iflytek.pay.utils.ParamsUtils;
import com.iflytek.ubplib.model.PayFixedData;
import com.iflytek.ubplib.model.SDKParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private UBPServer server;

  @Before
  public void setUp() throws Exception {
    GlobalContext.setAppInstance(app); // each test has a new Application; UBP keeps the first
    // Port 0 lets the system pick a free port, which port() then reports.
    server = new UBPServer(0);
    UBP.init(app);
    UBP.setUBPHost("http://localhost:" + server.port() + "/");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Returns the builder rather than a map, so a test can add fields before build().
   */
  private static SDKParams order(String userId, String feecodeId) {
    return new SDKParams().setUserId(userId).setFeecodeId(feecodeId);
  }

  private static Map<String, Object> pay(Map<String, Object> params, boolean expectSuccess) throws Exception {
    Answer answer = new Answer();
    UBP.getPayCtrl(SDKPayType.BILLING).pay(params, answer);
    return answer.await(expectSuccess);
  }

  @Test
  public void payCreatesTheOrderAndHandsItToTheChannel() throws Exception {
    Map<String, Object> params = order("u1", "F001").setUserInfo("player 1").setFeeExtend("lv3").build();
    Map<String, Object> answer = pay(params, false); // the channel's stand-in answers unpaid

    // The same order number must appear in the answer and in the caller's params, which pay writes
    // into. It also keys the server's record read below.
    String orderNo = (String) answer.get("OrderNo");
    assertEquals(orderNo, params.get("OrderNo"));
    // The extend JSON comes from the server for fee code F001 and carries the caller's feeExtend
    // "lv3" inside it.
    assertEquals("{\"name\":\"100 coins\",\"price\":100,\"feeExtend\":\"lv3\"}", params.get("extend"));
    assertEquals(params.get("extend"), answer.get("extend"));
    // The userInfo the server received is JSON, with the caller's plain "player 1" in its custom
    // field.
    JsonObject userInfo = JsonParser.parseString(server.orders.get(orderNo).get("userInfo")).getAsJsonObject();
    assertEquals("player 1", userInfo.get("custom").getAsString());
  }

  @Test
  public void payRejectsMissingFixedDataWith30002() throws Exception {
    // A null map and an empty user id are both refused with 30002 before any request, as the empty
    // order store confirms.
    assertEquals(30002, pay(null, false).get(ParamsUtils.KEY_ERROR_CODE));
    assertEquals(30002, pay(order("", "F001").build(), false).get(ParamsUtils.KEY_ERROR_CODE));
    assertTrue(server.orders.isEmpty());
  }

  @Test
  public void payFailsWith40001WhenNoOrderIsMade() throws Exception {
    // 40001 arises two ways here: the server refusing an unknown fee code, and then no server at
    // all on the old port.
    assertEquals(40001, pay(order("u1", "NO-SUCH-FEE").build(), false).get(ParamsUtils.KEY_ERROR_CODE));
    int port = server.port();
    server.stop();
    UBP.setUBPHost("http://localhost:" + port + "/");
    assertEquals(40001, pay(order("u1", "F001").build(), false).get(ParamsUtils.KEY_ERROR_CODE));
  }

  @Test
  public void ordersGoToTheHostSetBeforeInit() throws Exception {
    UBPServer other = new UBPServer(0);
    try {
      UBP.setUBPHost("http://localhost:" + other.port() + "/");
      // init runs after the host is set, and the order still reaches that host, so init must keep
      // the host.
      UBP.init(app);
      pay(order("u1", "F002").build(), false);
      assertEquals(1, other.orders.size());
      assertTrue(server.orders.isEmpty());
    } finally {
      other.stop();
    }
  }

  @Test
  public void aNewerPayCancelsThePendingOrder() throws Exception {
    Answer first = new Answer();
    try (ServerSocket silent = new ServerSocket(0)) { // takes the request, answers nothing
      UBP.setUBPHost("http://localhost:" + silent.getLocalPort() + "/");
      UBP.getPayCtrl(SDKPayType.BILLING).pay(order("u1", "F001").build(), first);
      UBP.setUBPHost("http://localhost:" + server.port() + "/");
      pay(order("u2", "F001").build(), false);
    } // closing it would fail a request still pending
    // Any answer to the first pay, success or failure, within two seconds of the socket closing
    // fails the test.
    assertFalse(first.answered.await(2, TimeUnit.SECONDS));
  }

  @Test
  public void orderUserInfoCarriesTheDeviceStatistics() {
    // Sets a connected Wi-Fi network, SIM operator code 46001 and an Android id through
    // Robolectric, so each statistic has a known value.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
            true, NetworkInfo.State.CONNECTED));
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");

    // Parses the fixed pay data directly, without a server, to inspect the userInfo JSON it
    // builds.
    PayFixedData data = PayFixedData.parsePayFixedData(order("u1", "F001").setUserInfo("player 1").build());

    JsonObject json = JsonParser.parseString(data.getUserInfo()).getAsJsonObject();
    // The expected screen values come from the test's own display metrics, not from fixed numbers.
    DisplayMetrics metrics = app.getResources().getDisplayMetrics();
    assertEquals("player 1", json.get("custom").getAsString());
    assertEquals(metrics.widthPixels, json.get("screenWidth").getAsInt());
    assertEquals(metrics.heightPixels, json.get("screenHeight").getAsInt());
    assertEquals(metrics.densityDpi, json.get("screenDesity").getAsInt());
    assertEquals("android-1", json.get("androidId").getAsString());
    assertEquals("WIFI", json.get("netWorkType").getAsString());
    assertEquals("CHINA_UNICOM", json.get("simType").getAsString());
  }
}
