/*
 * Launches or runs blocks on Dispatchers.IO from a lifecycle scope, an owned scope or a suspend
 * caller. The LifecycleOwner and CoroutineScopeOwner variants, both in and to, delegate to
 * CoroutineScope.inBackground, so their jobs are children of that scope.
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
import kotlinx.coroutines.withContext

fun LifecycleOwner.inBackground(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.inBackground(block)

fun LifecycleOwner.toBackground(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.inBackground(block)

fun CoroutineScopeOwner.inBackground(block: suspend CoroutineScope.() -> Unit): Job =
    ownScope.inBackground(block)

fun CoroutineScopeOwner.toBackground(block: suspend CoroutineScope.() -> Unit): Job =
    ownScope.inBackground(block)

fun CoroutineScope.inBackground(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.IO, block = block)

/**
 * The SupervisorJob replaces the scope's Job as parent, so cancelling the scope does not cancel
 * this job and its failure does not cancel the scope.
 */
fun CoroutineScope.toBackground(block: suspend CoroutineScope.() -> Unit): Job =
    launch(
        Dispatchers.IO + SupervisorJob(),
        block = block
    )

/**
 * Suspends the caller until block returns on IO and hands back its result.
 */
suspend fun <T> onBackground(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO, block)
