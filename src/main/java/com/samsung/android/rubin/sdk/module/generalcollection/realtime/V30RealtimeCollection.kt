/*
 * Buffers collection logs in a bounded in-memory queue and sends them to a content provider in
 * batches. addLog enqueues a log and restarts a debounce coroutine through requestSubmit. Once no
 * log arrives for the whole wait, submitLog drains the queue, splits it into JSON arrays under a
 * byte limit and passes each array to the provider's call method. A full queue forces an immediate
 * synchronous submit instead. The queue and the pendingJobs parent job are the shared state, and
 * cancelling that job's children is what resets the pending wait.
 */
package com.samsung.android.rubin.sdk.module.generalcollection.realtime

import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.contracts.logger.LoggerContract.URI_PROVIDER
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.contentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.module.generalcollection.CollectionResultCode
import com.samsung.android.rubin.sdk.module.generalcollection.model.SingleCollectionLog
import android.content.Context
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingDeque
import org.json.JSONArray
import org.json.JSONObject

@RequireRunestone("3.0")
internal class V30RealtimeCollection : RealtimeCollection, CoroutineScope {
    // Modules are looked up in the service locator each time the provider is invoked
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Any failed lookup or cast is rethrown as NotRegisteredException, including a
                // missing entry whose null fails the cast to Context.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    private val logger: () -> RunestoneLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                RunestoneSdkSL.moduleMap[RunestoneLogger::class.java] as RunestoneLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    /**
     * Parent of every debounce coroutine; only its children are ever cancelled, so the scope stays
     * usable for later launches.
     */
    private val pendingJobs = Job()

    override val uris: List<Uri> = listOf(URI_PROVIDER)

    private fun convertMapToJson(map: Map<String, String>): JSONObject {
        val json = JSONObject()
        map.forEach {
            json.put(it.key, it.value)
        }
        return json
    }

    private fun convertSingleCollectionLogToJson(log: SingleCollectionLog): JSONObject {
        return JSONObject().apply {
            put("cltid", log.collectionId)
            put("cd", convertMapToJson(log.cd))
            put("cts", log.time)
            put("ctz", log.timezone)
        }
    }

    // Splits the logs into arrays of at most ONCE_DATA_SIZE bytes; a single log larger than that is dropped
    private fun convertSingleCollectionLogsToJsonArrays(logs: ArrayList<SingleCollectionLog>): ArrayList<JSONArray> {
        val arrayList = arrayListOf<JSONArray>()
        var i = 0
        while (i < logs.size) {
            val jsonArray = JSONArray()
            var bytes = 0
            while (i < logs.size) {
                val json = convertSingleCollectionLogToJson(logs[i])
                val size = json.toString().toByteArray(Charsets.UTF_8).size
                // Example with the 512000-byte limit: logs of 300, 300 and 600 KiB give one array
                // holding the first log and a second array holding the second, and the third log
                // is skipped.
                if (size > ONCE_DATA_SIZE) {
                    i++
                    continue
                }
                if ((bytes + size) > ONCE_DATA_SIZE) {
                    break
                }
                bytes += size
                jsonArray.put(json)
                i++
            }
            // An array is appended even if every log it met was oversized, so it may be empty.
            arrayList.add(jsonArray)
        }

        return arrayList
    }

    /**
     * Bounded to QUEUE_CAPACITY; add throws IllegalStateException when the queue is full, which
     * addLog avoids by submitting first.
     */
    private val logQueue = LinkedBlockingDeque<SingleCollectionLog>(QUEUE_CAPACITY)

    // Restarts the wait on every new log and submits once no log was added for the whole wait
    private fun requestSubmit() {
        // Cancelling earlier waits means only the newest coroutine can reach submitLog, so a
        // steady stream of logs keeps postponing the send.
        pendingJobs.cancelChildren()
        launch {
            var count = 1
            try {
                // Ten one-second delays give roughly a ten-second quiet period, and cancellation
                // takes effect at any of the delays.
                repeat(WAIT_TIME_LOG_APPEND_COUNT) {
                    d(logger, "Realtime collection: ${count++}")
                    delay(WAIT_TIME_LOG_APPEND_MS)
                }
                d(logger, "Start submit")
                submitLog()
            } catch (e: CancellationException) {
                d(logger, "Submit cancelled")
            }
        }
    }

    override fun addLog(log: SingleCollectionLog): ApiResult<Unit, CollectionResultCode> {
        // The enqueue is tried up to three times; earlier failures just retry, and the third is
        // rethrown to the caller.
        var attempt = 1
        while (true) {
            try {
                // A full queue is flushed synchronously on the calling thread before the add, and
                // the pending wait is dropped because its logs are being sent now.
                if (logQueue.remainingCapacity() == 0) {
                    pendingJobs.cancelChildren()
                    submitLog()
                }
                logQueue.add(log)
                d(logger, "Add new log, queue size: ${logQueue.size}")
                requestSubmit()
            } catch (tr: Exception) {
                if (attempt == 3) {
                    throw tr
                }
                attempt++
                continue
            }

            return ApiResult.SUCCESS(Unit, CollectionResultCode.SUCCESS)
        }
    }

    /**
     * With the Main dispatcher, the debounced submitLog, including the provider call, runs on the
     * main thread, and pendingJobs as parent lets cancelChildren reach every launched wait.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + pendingJobs

    override fun submitLog() {
        try {
            val listLogForUpdate = arrayListOf<SingleCollectionLog>()
            // drainTo empties the queue into a local list, so logs added while sending wait for
            // the next submit.
            logQueue.drainTo(listLogForUpdate)
            val jsonArrays = convertSingleCollectionLogsToJsonArrays(listLogForUpdate)

            jsonArrays.forEach { it ->
                val bundle = Bundle().apply {
                    putString("body", it.toString())
                }
                // Makes one provider call per array, each carrying the array's JSON text under the
                // body key.
                val result = ctx.contentResolver.call(URI_PROVIDER, "realtime_collect", null, bundle)
                // A null result bundle is logged with the fallback code 9; the code is only
                // logged, never acted on.
                val resultCode = result?.getInt("result") ?: 9
                d(logger, "submitLog result = $resultCode")
            }
        } catch (e: Exception) {
            d(logger, "failed summitLog. ${e.message}")
        }
    }

    companion object {
        const val WAIT_TIME_LOG_APPEND_COUNT = 10 // count
        const val WAIT_TIME_LOG_APPEND_MS = 1000L // ms
        /**
         * Maximum number of queued logs before addLog forces an immediate submit.
         */
        const val QUEUE_CAPACITY = 500
        /**
         * 500 KiB, that is 512000 bytes, measured on the UTF-8 encoding of each log's JSON text.
         */
        const val ONCE_DATA_SIZE = 500 * 1024
    }
}
