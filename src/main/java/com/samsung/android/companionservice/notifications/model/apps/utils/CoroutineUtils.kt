/*
 * Hands out coroutine scopes that all run on one shared single-thread dispatcher. The dispatcher
 * is created the first time a scope is requested and released by closeDispatcher(). After a close,
 * the next getCoroutine() call starts a fresh thread, so the two calls may alternate any number of
 * times.
 */
package com.samsung.android.companionservice.notifications.model.apps.utils

import com.samsung.android.companionservice.notifications.utils.log.NSLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext

object CoroutineUtils {
    private val TAG: String = CoroutineUtils::class.java.simpleName
    private var _singleThreadDispatcher: ExecutorCoroutineDispatcher? = null

    // Created lazily; closeDispatcher() resets it so the next use creates a new one
    private val singleThreadDispatcher: ExecutorCoroutineDispatcher
        get() {
            if (_singleThreadDispatcher == null) {
                NSLog.v(TAG, "singleThreadDispatcher", "Init NS Dispatcher")
                _singleThreadDispatcher = newSingleThreadContext("Notification Service Coroutine")
            }
            return _singleThreadDispatcher!!
        }

    fun closeDispatcher() {
        if (_singleThreadDispatcher != null) {
            NSLog.v(TAG, "closeDispatcher")
            // Closing shuts down the dispatcher's thread, and clearing the field lets the getter
            // build a new one on next use.
            _singleThreadDispatcher?.close()
            _singleThreadDispatcher = null
        }
    }

    /**
     * CoroutineScope() adds its own Job when the context has none, so each scope can be cancelled
     * alone while still sharing the one thread.
     */
    fun getCoroutine(): CoroutineScope {
        return CoroutineScope(singleThreadDispatcher)
    }
}
