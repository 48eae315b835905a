/*
 * Runs blocks on Dispatchers.Main.immediate, which skips redispatch when already on the main
 * thread. The LifecycleOwner and CoroutineScopeOwner variants, both in and to, delegate to
 * CoroutineScope.inMainThread, so their jobs stay children of that scope and are cancelled with
 * it.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun LifecycleOwner.inMainThread(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.inMainThread(block)

fun LifecycleOwner.toMainThread(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.inMainThread(block)

fun CoroutineScopeOwner.inMainThread(block: suspend CoroutineScope.() -> Unit): Job =
    ownScope.inMainThread(block)

fun CoroutineScopeOwner.toMainThread(block: suspend CoroutineScope.() -> Unit): Job =
    ownScope.inMainThread(block)

fun CoroutineScope.inMainThread(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.Main.immediate, block = block)

/**
 * Adding SupervisorJob detaches the job from the scope's Job, so scope cancellation does not reach
 * it.
 */
fun CoroutineScope.toMainThread(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.Main.immediate + SupervisorJob(), block = block)

suspend fun <T> onMainThread(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main.immediate, block)

/**
 * Blocks the calling thread until block completes and returns its value.
 */
fun <T> onMainThreadBlocking(block: suspend CoroutineScope.() -> T): T =
    runBlocking(Dispatchers.Main.immediate, block = block)
