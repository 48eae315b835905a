/*
 * Hands out one coroutine Mutex per path string, created on first request, with each lookup
 * guarded by the map's monitor.
 */
package com.samsung.android.companionservice.watchface.transaction.preview.util

import java.util.HashMap
import kotlinx.coroutines.sync.Mutex

private val filePathMutexMap = HashMap<String, Mutex>()

suspend fun FilePathMutex(filePath: String, locked: Boolean = false) = synchronized(filePathMutexMap) {
    filePathMutexOf(filePath, locked)
}

fun FilePathMutexBlocking(filePath: String, locked: Boolean = false) = synchronized(filePathMutexMap) {
    filePathMutexOf(filePath, locked)
}

/**
 * The locked flag only applies when the mutex is first created; later callers get the existing one
 * whatever they pass, and entries stay for the life of the process.
 */
private fun filePathMutexOf(filePath: String, locked: Boolean) = filePathMutexMap.getOrPut(filePath) { Mutex(locked) }
