/*
 * Bound Android service whose onBind returns a new WatchAppSidLoadingServiceInterface binder built
 * on this service's context, while onUnbind only logs and returns the default Service result.
 */
package com.samsung.android.companionservice.hiddensetup

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

class WatchAppSidLoadingService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        Log.i(TAG, "onBind()")
        return WatchAppSidLoadingServiceInterface(this).asBinder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.i(TAG, "onUnbind()")
        return super.onUnbind(intent)
    }

    companion object {
        private const val TAG = "WatchAppSidLoadingService"
    }
}
