/*
 * Provides a CoroutineHandler bound to one dedicated thread, so tasks posted through it run one at
 * a time, in order, on that thread.
 */
@file:JvmName("WatchFaceMainHandlerKt")

package com.samsung.android.companionservice.watchface.coroutine

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.handler.CoroutineHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newSingleThreadContext

/**
 * newSingleThreadContext needs this opt-in; the scope is created once, when this file's class
 * loads, and all callers share it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
private val watchFaceMainWorkerScope =
    CoroutineScope(newSingleThreadContext(name = "watch_face_main_worker"))

/**
 * Runs the tasks on the single "watch_face_main_worker" thread
 */
internal val watchFaceMainHandler = CoroutineHandler(watchFaceMainWorkerScope)
