/*
 * Android bound service that logs its creation, destruction and each bind, and always hands
 * clients the single WearCmcSettingStub object as their binder.
 */
package com.samsung.android.companionservice.cmc.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.samsung.android.plugin.sharedlib.cmc.log.Logger

class CmcSettingService : Service() {

    companion object {
        private const val TAG = "CmcSettingService"
    }

    override fun onCreate() {
        super.onCreate()
        Logger.i(TAG, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i(TAG, "")
    }

    override fun onBind(intent: Intent): IBinder {
        Logger.i(TAG, "intent=$intent")
        // Every bind returns the same Kotlin object.
        return WearCmcSettingStub
    }

}
