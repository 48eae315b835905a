/*
 * Hands suspend blocks to the inMainThread, toMainThread, onMainThread and onMainThreadBlocking
 * helpers, each first wrapped by toUiBlock so every run is timed and logged. The LifecycleOwner
 * and CoroutineScopeOwner forms pass their own scope to the CoroutineScope form. Each toUiThread
 * is an alias for the matching inUiThread form.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.android.coroutine.easycoroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.samsung.android.plugin.sharedlib.settings.lib.android.coroutine.easycoroutine.smoothui.toUiBlock
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inMainThread
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.onMainThread
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.onMainThreadBlocking
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Launches in lifecycleScope, so the returned Job is cancelled when the owner's lifecycle is
 * destroyed.
 */
fun LifecycleOwner.inUiThread(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.inUiThread(block)
inline fun LifecycleOwner.toUiThread(noinline block: suspend CoroutineScope.() -> Unit) = inUiThread(block)


fun CoroutineScopeOwner.inUiThread(block: suspend CoroutineScope.() -> Unit): Job = ownScope.inUiThread(block)
inline fun CoroutineScopeOwner.toUiThread(noinline block: suspend CoroutineScope.() -> Unit) = inUiThread(block)


fun CoroutineScope.inUiThread(block: suspend CoroutineScope.() -> Unit): Job = inMainThread(block.toUiBlock())
/**
 * Unlike the other aliases, this one calls toMainThread directly instead of inUiThread.
 */
inline fun CoroutineScope.toUiThread(noinline block: suspend CoroutineScope.() -> Unit) = toMainThread(block.toUiBlock())


suspend fun <T> onUiThread(block: suspend CoroutineScope.() -> T): T = onMainThread(block.toUiBlock())
/**
 * Wraps the block before passing it on, so its timing is logged here too.
 */
fun <T> onUiThreadBlocking(block: suspend CoroutineScope.() -> T): T {
    return onMainThreadBlocking(block.toUiBlock())
}
