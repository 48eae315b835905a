/*
 * A background HandlerThread named "WaterPluginApplication" that holds the application given to
 * it. Android runs onLooperPrepared on the new thread once its looper exists, before the loop
 * starts.
 */
package com.samsung.android.waterplugin;

import android.os.Handler;
import android.os.HandlerThread;

public final class ApplicationLooperThread extends HandlerThread {
   public final WaterPluginApplication application;

   @Override
   public final void onLooperPrepared() {
      Handler handler = new Handler(this.getLooper());
      WaterPluginApplication instance = WaterPluginApplication.instance;
   }

   public ApplicationLooperThread(WaterPluginApplication application) {
      super("WaterPluginApplication");
      this.application = application;
   }
}
