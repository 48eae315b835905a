/*
 * Common contract that each watch message handler implements; a caller picks one by message path
 * and must invoke it from a coroutine.
 */
package com.samsung.android.companionapps.calendar.messagehandler

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.wearable.MessageEvent
import java.io.IOException

interface MessageHandler {
    /**
     * Declared for Java callers, because implementations may throw either exception type.
     */
    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    suspend fun handleMessage(
        messageEvent: MessageEvent,
        context: Context,
    )
}
