/*
 * Handles uncaught coroutine exceptions for the manager by printing the stack trace and logging an
 * error.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Used as a context element under the CoroutineExceptionHandler key, so coroutines that have it in
 * their context report uncaught exceptions here.
 */
class WatchDataManagerExceptionHandler(
    private val manager: WatchDataManager,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // with(manager) makes logger below resolve to the manager's logger.
        with(manager) {
            MessageLog.logError(
                logger.preLog,
                "failed due to: $exception".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
    }
}
