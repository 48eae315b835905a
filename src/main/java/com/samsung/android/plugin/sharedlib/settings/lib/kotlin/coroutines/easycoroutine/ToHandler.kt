/*
 * Hands a suspend block to a CoroutineHandler through its post and returns nothing to the caller.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.handler.CoroutineHandler

import kotlinx.coroutines.CoroutineScope

fun toHandler(handler: CoroutineHandler, block: suspend CoroutineScope.() -> Unit) {
    handler.post(block)
}
