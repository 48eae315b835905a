package com.samsung.android.plugin.sharedlib.settings.util.android.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Runs given lambda in background. If already in main thread,
 * it runs with runBlocking(RunBlocking).
 */
fun <R> runOnNotMainThread(block : () -> R): R
        = if (isMainThread()) runBlocking(Dispatchers.Default) { block() } else block()
