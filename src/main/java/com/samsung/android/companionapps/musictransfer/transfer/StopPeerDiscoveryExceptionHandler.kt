/*
 * Logs any exception that reaches this handler from a coroutine context that holds it, as an error
 * through the WifiP2pFileManager logger. It does not rethrow.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Registering under CoroutineExceptionHandler.Key is what lets the coroutine machinery find this
 * handler in the context.
 */
class StopPeerDiscoveryExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val logger = WifiP2pFileManager.logger
        MessageLog.error(logger.preLog, "stopPeerDiscovery - exception handled: $exception".toPrivacy().prependIndent(0), logger.tagInfo)
    }
}
