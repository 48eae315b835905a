/*
 * Process-wide singleton that counts headless instances and turns itself off once none have
 * remained for two seconds. A destroy that brings the count to zero while started posts a delayed
 * stop on the main looper. A create in the meantime cancels that stop, and the posted task checks
 * the state again before calling stop.
 */
package com.samsung.android.watch.watchface.stylize;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public enum CustomizationByStyleManager {
  INSTANCE;

  private static final String TAG = "CustomizationByStyleManager";
  /**
   * 2000 milliseconds.
   */
  private static final int HEADLESS_INSTANCE_CHECK_DELAY = (int) TimeUnit.SECONDS.toMillis(2);

  private boolean started = false;
  private int headlessInstanceCount = 0;

  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Kept in one field so hasCallbacks and removeCallbacks find the same object that was posted.
   */
  private final Runnable stopForceDelayRunnable = () -> runPostedStyleTask(this);

  public static CustomizationByStyleManager getInstance() {
    return INSTANCE;
  }

  /** The delayed stop that headlessInstanceDestroyed posts (the dispatcher's style task). */
  public static void runPostedStyleTask(CustomizationByStyleManager manager) {
    manager.stopForceDelayed();
  }

  private synchronized boolean isHeadlessInstancesFound() {
    return headlessInstanceCount > 0;
  }

  private void stopForceDelayed() {
    if (isStarted() && !isHeadlessInstancesFound()) {
      Log.i(TAG, "stopForceDelayed");
      stop();
    }
  }

  private void cancelStopForceDelayed() {
    if (handler.hasCallbacks(stopForceDelayRunnable)) {
      Log.d(TAG, "cancel stopForceDelayed!!");
      handler.removeCallbacks(stopForceDelayRunnable);
    }
  }

  public synchronized void headlessInstanceCreated() {
    headlessInstanceCount ++;

    cancelStopForceDelayed();
  }

  public synchronized void headlessInstanceDestroyed() {
    headlessInstanceCount--;

    if (headlessInstanceCount == 0) {
      if (isStarted()) {
        Log.i(TAG, "no headless instance found. call stopForceDelayed after " + HEADLESS_INSTANCE_CHECK_DELAY + "ms");
        handler.postDelayed(stopForceDelayRunnable, HEADLESS_INSTANCE_CHECK_DELAY);
      }
    } else if (headlessInstanceCount < 0) {
      Log.e(TAG, "wrong headlessInstanceCount: " + headlessInstanceCount);
      headlessInstanceCount = 0;
    }
  }

  public synchronized boolean isStarted() {
    return started;
  }

  public synchronized void start() {
    this.started = true;
  }

  public synchronized void stop() {
    this.started = false;

    cancelStopForceDelayed();
  }
}
