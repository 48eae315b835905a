package com.samsung.android.companionservice.watchface.transaction.preview.util

import java.util.WeakHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private val filePathMutexMap = WeakHashMap<String, Mutex>()
private val filePathMutexMapMutex = Mutex()

suspend fun FilePathMutex(filePath: String, locked: Boolean = false) = filePathMutexMapMutex.withLock {
    filePathMutexOf(filePath, locked)
}

fun FilePathMutexBlocking(filePath: String, locked: Boolean = false) = synchronized(filePathMutexMap) {
    filePathMutexOf(filePath, locked)
}

/**
 * The first caller for a path creates its mutex with `locked`; later callers get that same mutex,
 * and their flag has no effect.
 */
private fun filePathMutexOf(filePath: String, locked: Boolean) = filePathMutexMap.getOrPut(filePath) { Mutex(locked) }
