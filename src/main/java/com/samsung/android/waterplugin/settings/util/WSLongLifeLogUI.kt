/*
 * Sends long-life log messages from the UI process to the companion service. init() installs this
 * logger as the global wsLongLifeLog only in the UI process, so other processes keep their
 * existing logger.
 */
package com.samsung.android.waterplugin.settings.util

import android.util.Log
import com.samsung.android.plugin.sharedlib.settings.lib.android.framework.wearos.isUIProcess
import com.samsung.android.plugin.sharedlib.settings.log.longlife.WSLongLifeLog
import com.samsung.android.plugin.sharedlib.settings.log.longlife.wsLongLifeLog
import com.samsung.android.waterplugin.CompanionServiceClient

open class WSLongLifeLogUI : WSLongLifeLog() {
    companion object {
        fun init() {
            if (isUIProcess) {
                wsLongLifeLog = WSLongLifeLogUI()
            }
        }
    }

    override fun log(obj: Any?, prefix: String?) {
        val client = CompanionServiceClient.instance
        val message = obj.toString()
        // Any failure, including a null companionService tripping the !! assertion, is caught and
        // logged, and the message is dropped.
        runCatching {
            client.companionService!!.settingsLongLifeLog(message, prefix)
        }.onFailure {
            Log.e(CompanionServiceClient.TAG, "settingsLongLifeLog() : Exception : $it")
        }
    }
}
