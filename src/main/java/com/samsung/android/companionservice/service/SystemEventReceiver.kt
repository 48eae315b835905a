/*
 * Reacts to system broadcasts. After a normal or locked boot, it restores operator info for the
 * last known device ID and starts the companion service. On shutdown, it dumps every long-life log
 * category. Any other action is only logged.
 */
package com.samsung.android.companionservice.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.samsung.android.companionservice.esim.manager.CsEsimManager
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

class SystemEventReceiver : BroadcastReceiver() {
    companion object {
        private val TAG = SystemEventReceiver::class.simpleName
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        Log.i(TAG, action.toString())

        when (action) {
            Intent.ACTION_LOCKED_BOOT_COMPLETED, Intent.ACTION_BOOT_COMPLETED -> {
                val deviceId = CsEsimDataInterface.getLatestDeviceId()
                // Operator info is restored only when a device ID was saved, so a null or empty ID
                // skips it.
                if (!TextUtils.isEmpty(deviceId)) {
                    CsEsimManager.getInstance().initSetOperatorInfo(deviceId)
                }
                // Without a context the service is not started, but the operator setup above has
                // already run.
                if (context != null) {
                    val serviceIntent = Intent(context, WRCompanionService::class.java)
                    ServiceHelper.startService(context, serviceIntent)
                } else {
                    Log.i(TAG, "context is null")
                }
            }

            Intent.ACTION_SHUTDOWN -> {
                runDump()
            }
        }
    }

    private fun runDump() {
        LongLifeLogger.dumpAllCategories()
    }
}
