/*
 * Reads trip events and their trip locations from a content provider and lets callers listen for
 * provider changes. Each query method sends one ContentResolver query with its own selection or
 * sort order, then hands the cursor to parseCursor, which builds one model object per row by
 * reflection from fields annotated with ContractKey. getLastTripEvent narrows that list to its
 * first element or null. registerListener registers a receiver for PROVIDER_CHANGED broadcasts on
 * the trip event authority and returns it to the caller.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.trip.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.PatternMatcher
import com.samsung.android.rubin.contracts.context.TripEventColumns
import com.samsung.android.rubin.contracts.context.TripLocationColumns
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.model.TripEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.model.TripLocation
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import kotlin.LazyThreadSafetyMode

@RequireRunestone(version = "1.0")
class V10TripEventModule() : TripEventModule {
    /**
     * Only registerListener uses this injected Context; the query methods go through
     * GeneralQuery.ctx instead.
     */
    private val ctx by RunestoneSdkSL.inject<Context>()
    override val uris: List<Uri> = listOf(TripEventColumns.CONTENT_URI, TripLocationColumns.CONTENT_URI)

    @Throws(NoSuchMethodException::class)
    override fun getLastTripEvent(): ApiResult<TripEvent?, CommonCode> {
        // The LIMIT clause rides on the sort order string, so at most one row is asked for: the
        // one with the largest start_time.
        val queryRs = GeneralQuery.ctx.getContentResolver()
            .query(
                TripEventColumns.CONTENT_URI,
                null,
                null,
                null,
                "start_time DESC LIMIT 1"
            )
        return parseCursor(queryRs, TripEvent::class.java).let { result ->
            if (result is ApiResult.SUCCESS) {
                // No stored trips is not an error: the call succeeds with null data.
                if (result.toSuccess().data.isEmpty()) {
                    ApiResult.SUCCESS(null, CommonCode)
                } else {
                    // Because of the DESC ordering, index 0 is the newest trip.
                    ApiResult.SUCCESS(result.toSuccess().data[0], CommonCode)
                }
            } else {
                // A new ERROR is built so the failure code carries over to the TripEvent? result
                // type.
                ApiResult.ERROR(result.code)
            }
        }
    }

    @Throws(NoSuchMethodException::class)
    override fun getTripEvents(): ApiResult<List<TripEvent>, CommonCode> {
        // No selection and no sort order, so every row comes back in the provider's default order.
        val queryRs = GeneralQuery.ctx.getContentResolver()
            .query(
                TripEventColumns.CONTENT_URI,
                null,
                null,
                null,
                null
            )
        return parseCursor(queryRs, TripEvent::class.java)
    }

    @Throws(NoSuchMethodException::class)
    override fun getTripEvents(from: Long): ApiResult<List<TripEvent>, CommonCode> {
        // The bound argument keeps rows whose start_time is at or after from, oldest _id first;
        // from = 1000 still includes a trip that starts exactly at 1000.
        val queryRs = GeneralQuery.ctx.getContentResolver()
            .query(
                TripEventColumns.CONTENT_URI,
                null,
                "start_time >= ?",
                arrayOf(from.toString()),
                "_id ASC"
            )
        return parseCursor(queryRs, TripEvent::class.java)
    }

    @Throws(NoSuchMethodException::class)
    override fun getTripLocations(tripId: Long): ApiResult<List<TripLocation>, CommonCode> {
        // The trip id becomes a path segment, for example tripId 42 gives CONTENT_URI/42.
        val queryRs = GeneralQuery.ctx.getContentResolver()
            .query(
                Uri.withAppendedPath(TripLocationColumns.CONTENT_URI, tripId.toString()),
                null,
                null,
                null,
                null
            )
        return parseCursor(queryRs, TripLocation::class.java)
    }


    override fun registerListener(onReceived: () -> Any?): ApiResult<BroadcastReceiver, CommonCode> {
        // The callback takes no parameters.
        val receiver = RunestoneBroadcastReceiver(onReceived)
        val intentFilter = IntentFilter().apply {
            this.addAction("android.intent.action.PROVIDER_CHANGED")
            this.addDataScheme("content")
            this.addDataAuthority("com.samsung.android.rubin.context.tripevent", null)
            // In a simple glob '.' matches any character and '*' repeats it, so "/trip_event",
            // "/trip_event/5" and any other path starting with "/trip_event" match; the null port
            // accepts any port.
            this.addDataPath("/trip_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }

        // From Android 13 an export flag can be passed; EXPORTED lets broadcasts sent by other
        // apps, such as the provider's, reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            ctx().registerReceiver(receiver, intentFilter)
        }

        // The caller keeps this receiver and passes it to unregisterReceiver to stop updates.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    /**
     * Maps each cursor row onto a new instance of [clazz], filling its [ContractKey] fields.
     */
    @Throws(NoSuchMethodException::class)
    private fun <T> parseCursor(cursor: Cursor?, clazz: Class<T>): ApiResult<List<T>, CommonCode> {
        val logger = GeneralQuery.logger.invoke()
        val list = ArrayList<T>()
        // declaredFields covers only fields declared on clazz itself, not inherited ones.
        val fields = clazz.declaredFields
        // Needs a public no-argument constructor, otherwise NoSuchMethodException is thrown before
        // any row is read.
        val constructor = clazz.getConstructor()
        // A null cursor skips parsing and yields a successful empty list; use closes the cursor
        // even on an early return.
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: " + it.count)
                // do-while maps the current row before moving on, so the first row is read without
                // an extra move.
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            // Lets private model fields be written.
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            // A fresh mapper is built for each annotated field on every row; it is
                            // null when the field has no ContractMapper.
                            val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                                ?.getConstructor()?.newInstance() as ContractMapperInterface?
                            if (contractKey != null) {
                                try {
                                    val value = it.get(contractKey.key, field.type, mapper)
                                    // A null value leaves the field at the default set by the
                                    // constructor.
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    // A failing optional field is only logged; a mandatory one
                                    // aborts the whole call and drops rows already parsed.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        // Any other failure, such as a mapper that cannot be constructed, also
                        // fails the whole call.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        // Reached when every row parsed; the list may be empty.
        return ApiResult.SUCCESS(list, CommonCode)
    }

}
