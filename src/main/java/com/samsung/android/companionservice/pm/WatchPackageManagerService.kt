/*
 * A service whose onBind builds a new WatchPackageManagerInterface on each call, passing the
 * service itself as the Context.
 */
package com.samsung.android.companionservice.pm

import android.app.Service
import android.content.Intent
import android.os.IBinder

class WatchPackageManagerService : Service() {

    override fun onBind(intent: Intent?): IBinder {
        return WatchPackageManagerInterface(this).asBinder()
    }

    companion object {
        private const val TAG = "WatchPackageManagerService"
    }

}
