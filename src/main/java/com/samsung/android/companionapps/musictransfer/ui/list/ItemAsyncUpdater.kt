/*
 * Loads extra details (album id, count) for a list item off the caller's thread and reports them
 * through a callback on the main thread, keeping results in an LRU cache keyed by the item's key.
 * update() first hands the callback the cached or blank info, then stops any earlier load for the
 * same item id and launches a coroutine whose one-shot actor runs the loader, caches its result
 * and invokes the callback on Main. Channels and jobs are remembered per item id through weak
 * references so that a newer call can stop an older one.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.util.Log
import android.util.LruCache
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

class ItemAsyncUpdater(
    private val loader: suspend (Long, String) -> ItemInfo
) {
    /**
     * albumId and count stay null in the blank placeholder built on a cache miss until the loader
     * fills them.
     */
    data class ItemInfo(
        val id: Long,
        val key: String,
        var albumId: Long? = null,
        var count: Int? = null,
    )

    data class Message(
        val info: ItemInfo,
        var doOnUpdatedAction: ((info: ItemInfo) -> Unit)? = null
    )

    /**
     * Guarded by synchronized because the launched coroutine writes it from an IO thread while
     * update() reads it on the caller's thread.
     */
    private val channels: HashMap<Long, WeakReference<SendChannel<Message>>> by lazy { sharedChannels() }
    private val jobs: HashMap<Long, WeakReference<Job>> by lazy { sharedJobs() }
    private val dispatcher by lazy { sharedDispatcher() }
    private val cache: LruCache<String, ItemInfo> by lazy { sharedCache() }

    @OptIn(ObsoleteCoroutinesApi::class)
    fun update(
        itemId: Long,
        key: String,
        doOnUpdatedAction: ((info: ItemInfo) -> Unit)? = null
    ) {
        // The callback fires at once with whatever is known, then again with loaded data, so it
        // can run twice per call.
        val info = cache.get(key) ?: ItemInfo(itemId, key)
        doOnUpdatedAction?.invoke(info)

        if (DEV || appLogLevel <= Log.INFO) {
            Log.i(Logger.buildTag("UiList"), "update() itemId=$itemId, key=$key".toPrivacy().prependIndent(0))
        }

        // Drop any pending load for the same item before starting a new one
        synchronized(channels) { channels[itemId]?.get()?.close() }
        // The actor runs in this job's scope, so cancelling the job also cancels its actor, and
        // the isActive check below then ends it.
        jobs[itemId]?.get()?.cancel()
        val job = CoroutineScope(Dispatchers.IO).launch {
            // Runs on the one-thread dispatcher, so loads from every instance execute one at a
            // time.
            val channel = actor<Message> (context = dispatcher) {
                consumeEach { message ->
                    if (!isActive) return@actor

                    val newInfo = loader(message.info.id, message.info.key)
                    cache.put(message.info.key, newInfo)

                    withContext(Dispatchers.Main) {
                        message.doOnUpdatedAction?.invoke(newInfo)
                    }
                }
            }
            // Exactly one message is sent and the channel is then closed, so consumeEach ends
            // after that message.
            channel.send(Message(info, doOnUpdatedAction))
            channel.close()
            synchronized(channels) { channels[itemId] = WeakReference(channel) }
        }
        // Recorded so that the next update() with this itemId can cancel this job.
        jobs[itemId] = WeakReference(job)
    }

    companion object {
        // The lazy fields' first values under the names StaticAccessorSupplier calls.
        @JvmStatic
        fun sharedChannels(): HashMap<Long, WeakReference<SendChannel<Message>>> = HashMap()

        @JvmStatic
        fun sharedJobs(): HashMap<Long, WeakReference<Job>> = HashMap()

        @JvmStatic
        fun sharedDispatcher(): ExecutorCoroutineDispatcher = dispatcherInstance

        /**
         * A single worker thread, created on first use and shared by every instance.
         */
        private val dispatcherInstance: ExecutorCoroutineDispatcher by lazy {
            Executors.newFixedThreadPool(1).asCoroutineDispatcher()
        }

        @JvmStatic
        fun sharedCache(): LruCache<String, ItemInfo> =
            object : LruCache<String, ItemInfo>(1000) {
                override fun sizeOf(key: String, value: ItemInfo) = 1
                override fun entryRemoved(evicted: Boolean, key: String, oldValue: ItemInfo, newValue: ItemInfo?) {}
                override fun create(key: String): ItemInfo? = null
            }
    }
}
