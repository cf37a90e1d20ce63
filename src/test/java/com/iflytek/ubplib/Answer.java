/*
 * Test callback usable for all four callback kinds; it records an answer and lets a test block
 * until one arrives. Only onSuccess sets success, so an Answer reads as a failure unless told
 * otherwise.
 */
package com.iflytek.ubplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.pay.ubpcallback.IInitCallback;
import com.iflytek.pay.ubpcallback.IOtherMethodCallBack;
import com.iflytek.pay.ubpcallback.IPayCallback;
import com.iflytek.pay.ubpcallback.IPrepareCallback;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Records the one answer a callback gets. */
class Answer implements IInitCallback, IPrepareCallback, IPayCallback, IOtherMethodCallBack {
  final CountDownLatch answered = new CountDownLatch(1);
  volatile boolean success;
  volatile Map<String, Object> result;

  @Override
  public void onSuccess(Map<String, Object> result) {
    this.success = true;
    this.result = result;
    answered.countDown();
  }

  @Override
  public void onFailed(Map<String, Object> result) {
    this.result = result;
    answered.countDown();
  }

  /** Waits for the answer and checks whether it was a success. */
  Map<String, Object> await(boolean expectSuccess) throws InterruptedException {
    // Fails the test after 15 seconds with no answer, and fails on a success mismatch. A later
    // second answer would only overwrite result.
    assertTrue("no answer", answered.await(15, TimeUnit.SECONDS));
    assertEquals(expectSuccess, success);
    return result;
  }
}
