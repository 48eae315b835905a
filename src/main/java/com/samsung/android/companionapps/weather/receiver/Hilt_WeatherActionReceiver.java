/*
 * Base for WeatherActionReceiver that fills its injected members on the first call of inject,
 * which onReceive makes. inject takes the component that BroadcastReceiverComponentManager returns
 * for the context, casts it to the action injector interface and passes this receiver to it.
 */
package com.samsung.android.companionapps.weather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_WeatherActionReceiver extends BroadcastReceiver {
  /**
   * Volatile, so a thread that reads true also sees the members set before the write.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  /**
   * Subclasses must call super.onReceive before they use injected members; skipping it leaves the
   * members unset.
   */
  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  // Double-checked so members are injected only once
  public void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          WeatherActionReceiver_GeneratedInjector injector = (WeatherActionReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context);
          injector.injectWeatherActionReceiver((WeatherActionReceiver) this);
          injected = true;
        }
      }
    }
  }
}
