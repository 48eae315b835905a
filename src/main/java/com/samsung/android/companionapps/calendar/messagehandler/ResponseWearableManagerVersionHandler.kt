/*
 * Reacts to a version response by sending wearable package manager information; the message
 * payload and the sender are not read.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.calendar.common.WearablePackageManager

class ResponseWearableManagerVersionHandler : MessageHandler {

    @Throws(PackageManager.NameNotFoundException::class)
    override suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context
    ) {
        // The manager is built from the application context rather than the passed context, so it
        // does not keep the caller's context. A missing package surfaces as NameNotFoundException.
        val wearablePackageManager = WearablePackageManager(context.applicationContext)
        wearablePackageManager.sendWearablePackageManagerInfo()
    }

    companion object {
        private const val TAG = "ResponseWearableManagerVersionHandler"
    }
}
