/*
 * Copies the data of a Wearable ChannelClient channel into a local file, in a callback form and a
 * suspending form. Both wait up to 30 seconds for the channel's input stream. They then read it in
 * 64 KiB chunks, each read submitted to a two-thread pool and awaited for at most 30 seconds, and
 * write every non-empty chunk until the stream reports -1. An exception caught during the copy,
 * including a timed-out stream or read, yields false. The suspending form also runs under an
 * overall coroutine timeout, stops reading once the coroutine is inactive, and deletes the file on
 * cancellation.
 */
package com.samsung.android.companionapps.musicsettings.util

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.musicsettings.common.CompleteCallback
import com.samsung.android.companionapps.musicsettings.debug.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

object ChannelUtil {
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }

    /**
     * Blocks the calling thread for the whole transfer; Tasks.await throws IllegalStateException
     * on the main thread, which the catch turns into false.
     */
    fun saveMessageToCache(
        context: Context,
        channel: ChannelClient.Channel,
        cacheFile: File,
        complete: CompleteCallback<Boolean>
    ) {
        val task = Wearable.getChannelClient(context).getInputStream(channel)
        val success = try {
            logger.info { "saveMessageToCache() : wait for ChannelClient getInputStream" }
            // use closes the channel stream whether the copy finishes or throws.
            Tasks.await(task, 30000L, TimeUnit.MILLISECONDS).use { stream ->
                val startTime = System.currentTimeMillis()
                FileOutputStream(cacheFile).use { fos ->
                    val buf = ByteArray(65536)
                    var len: Int?
                    // Each read runs on a pool thread so that it can be given a timeout
                    val task = Callable<Int> {
                        stream.read(buf)
                    }
                    // A fresh pool is made per transfer; shutdownNow in finally interrupts any
                    // read still pending after a timeout or error.
                    val executor = Executors.newFixedThreadPool(2)
                    try {
                    do {
                        val future = executor.submit(task)
                        // If a read takes over 30 seconds, future.get throws TimeoutException,
                        // which reaches the catch below and makes the result false.
                        len = future.get(30000, TimeUnit.MILLISECONDS)
                        if (len == null) {
                            logger.info { "msg input.read time out len is null" }
                            return
                        }
                        // Only positive counts are written; a read of 0 writes nothing, and -1
                        // ends the loop.
                        if (len > 0) {
                            fos.write(buf, 0 , len)
                        }
                    } while(len != -1)
                    } finally {
                        executor.shutdownNow()
                    }
                }

                val elapsedTime = System.currentTimeMillis() - startTime
                // Worked example: 125,250 ms gives 2 minutes and a remainder of 5,250 ms, logged
                // as 2:5.250.
                val minutes = elapsedTime / (60 * 1000)
                val seconds = elapsedTime % (60 * 1000)
                logger.info { "Message File Save Done, ${minutes}:${seconds / 1000}.${seconds % 1000}" }
                true
            }
        } catch (e: Exception) {
            logger.info { "occurred Exception during saveMessageToCache :${e.message}" }
            false
        }
        // task here is the getInputStream task, not the read Callable that shadows it inside the
        // block.
        logger.info { "saveMessageToCache.isComplete ${task.isComplete}" }
        complete.onComplete(success)
    }

    /**
     * timeout is in milliseconds and bounds the whole call; if it expires, withTimeout throws
     * TimeoutCancellationException instead of returning false.
     */
    suspend fun saveMessageToCache(
        context: Context,
        channel: ChannelClient.Channel,
        cacheFile: File,
        timeout: Long = 5000,
    ): Boolean {
        return withTimeout(timeout) {
            // The block runs at once on the calling thread, so the whole copy happens before this
            // coroutine suspends.
            suspendCancellableCoroutine<Boolean> { continuation ->
                val task = Wearable.getChannelClient(context).getInputStream(channel)
                // A cancelled transfer leaves a partial file behind, so drop it
                continuation.invokeOnCancellation {
                    logger.info { "saveMessageToCache(): coroutine cancel" }
                    cacheFile.delete()
                }
                val success = try {
                    logger.debug { "saveMessageToCache(): wait for ChannelClient getInputStream" }
                    Tasks.await(task, 30000L, TimeUnit.MILLISECONDS).use { stream ->
                        val startTime = System.currentTimeMillis()
                        val saved = FileOutputStream(cacheFile).use { fos ->
                            val buf = ByteArray(65536)
                            var len: Int?
                            // Each read runs on a pool thread so that it can be given a timeout
                            val task = Callable {
                                stream.read(buf)
                            }
                            val executor = Executors.newFixedThreadPool(2)
                            try {
                            do {
                                val future = executor.submit(task)
                                len = future.get(30000, TimeUnit.MILLISECONDS)
                                if (len == null) {
                                    logger.info { "msg input.read time out len is null" }
                                    // return@use leaves only the FileOutputStream block, so the
                                    // timing log still runs and saved is false.
                                    return@use false
                                }
                                if (len > 0) {
                                    fos.write(buf, 0 , len)
                                }
                            } while(continuation.isActive && len != -1)
                            } finally {
                                executor.shutdownNow()
                            }
                            true
                        }

                        val elapsedTime = System.currentTimeMillis() - startTime
                        val minutes = elapsedTime / (60 * 1000)
                        val seconds = elapsedTime % (60 * 1000)
                        logger.info { "Message File Save Done, ${minutes}:${seconds / 1000}.${seconds % 1000}" }
                        saved
                    }
                } catch (e: Exception) {
                    logger.info { "occurred Exception during saveMessageToCache :${e.message}" }
                    false
                }
                logger.debug { "saveMessageToCache.isComplete ${task.isComplete}" }
                // A cancelled continuation is not resumed, because the cancellation has already
                // ended the call.
                if (continuation.isActive) {
                    continuation.resume(success)
                }
            }
        }
    }

    @JvmStatic
    fun createLogger(): Logger {
        return Logger().apply {
            tag = "Channel"
        }
    }
}
