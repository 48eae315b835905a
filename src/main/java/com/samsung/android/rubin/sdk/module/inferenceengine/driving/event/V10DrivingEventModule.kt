/*
 * Reads driving events from a content provider, turns each row into a DrivingEvent by reflection,
 * and registers a receiver for change broadcasts from that provider. Each query method gets a
 * cursor from GeneralQuery's content resolver and hands it to resultFrom. resultFrom builds one
 * model per row, filling the fields annotated with ContractKey, and returns SUCCESS with the list
 * or ERROR when parsing fails. getLastDrivingEvent cuts that list down to its first element or
 * null. registerListener alone needs a Context, which it takes from the service locator at call
 * time.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.driving.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.PatternMatcher

import com.samsung.android.rubin.contracts.context.DrivingEventColumns
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.driving.model.DrivingEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

/**
 * DrivingEvent
 *
 * @suppress
 */
@RequireRunestone(version = "1.0")
class V10DrivingEventModule : DrivingEventModule {

    override val uris: List<Uri> = listOf(DrivingEventColumns.CONTENT_URI)

    // Context is resolved lazily from the service locator
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // Only the lambda is cached by lazy, so each ctx() call reads the service locator map
            // again and picks up a Context registered later.
            try {
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Any failure, including the cast failing on a missing entry, is rethrown as
                // NotRegisteredException, with an empty message if the original had none.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    @Suppress("INACCESSIBLE_TYPE")
    @Throws(NoSuchMethodException::class)
    override fun getDrivingEvents(from: Long): ApiResult<List<DrivingEvent>, CommonCode> {
        // The timestamp is bound as a string argument, so from = 5000 returns the rows whose time
        // is 5000 or more, ascending by _id.
        val selection = "time >= ?"
        val cursor = GeneralQuery.contentResolver().query(
            DrivingEventColumns.CONTENT_URI,
            null,
            selection,
            arrayOf(from.toString()),
            "_id ASC"
        )
        return resultFrom(
            cursor = cursor,
            modelClass = DrivingEvent::class.java
        )
    }

    @Suppress("INACCESSIBLE_TYPE")
    @Throws(NoSuchMethodException::class)
    override fun getDrivingEvents(): ApiResult<List<DrivingEvent>, CommonCode> {
        // No selection and no sort order, so every row comes back in whatever order the provider
        // uses.
        val cursor = GeneralQuery.contentResolver().query(
            DrivingEventColumns.CONTENT_URI,
            null,
            null,
            null,
            null
        )
        return resultFrom(
            cursor = cursor,
            modelClass = DrivingEvent::class.java
        )
    }

    @Suppress("INACCESSIBLE_TYPE")
    @Throws(NoSuchMethodException::class)
    override fun getLastDrivingEvent(): ApiResult<DrivingEvent?, CommonCode> {
        // LIMIT 1 rides in the sort-order argument, so at most one row is expected: the one with
        // the highest _id.
        val cursor = GeneralQuery.contentResolver().query(
            DrivingEventColumns.CONTENT_URI,
            null,
            null,
            null,
            "_id DESC LIMIT 1"
        )
        return resultFrom(
            cursor = cursor,
            modelClass = DrivingEvent::class.java
        ).let { response ->
            when (response) {
                is ApiResult.SUCCESS -> {
                    // An empty table is not an error; it gives SUCCESS with null data.
                    if (response.data.isEmpty()) {
                        ApiResult.SUCCESS(null, CommonCode)
                    } else {
                        ApiResult.SUCCESS(response.data[0], CommonCode)
                    }
                }
                else -> ApiResult.ERROR(response.code)
            }
        }
    }

    /**
     * Maps every row of the cursor onto a new instance of [modelClass], filling the fields
     * annotated with [ContractKey]. The cursor is closed afterwards.
     */
    @Throws(NoSuchMethodException::class)
    private fun <T> resultFrom(cursor: Cursor?, modelClass: Class<T>): ApiResult<List<T>, CommonCode> {
        val logger = GeneralQuery.logger()
        val list = ArrayList<T>()
        // declaredFields covers only fields declared on modelClass itself, not on its
        // superclasses.
        val fields = modelClass.declaredFields
        // A model without a public no-arg constructor throws NoSuchMethodException to the caller,
        // as the @Throws declares.
        val constructor = modelClass.getConstructor()
        // A null cursor yields SUCCESS with an empty list; use closes the cursor on every exit,
        // including the early ERROR returns.
        cursor?.use { rows ->
            if (rows.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                // The do/while reads the row the cursor is on before calling moveToNext, so the
                // first row is never skipped.
                do {
                    try {
                        val model = constructor.newInstance()
                        for (field in fields) {
                            // Needed so that private fields can be written.
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            // A ContractMapper class is instantiated through its no-arg
                            // constructor for every field on every row and passed to the cursor
                            // read.
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
                            val mapper = mapperClass?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    // A null key or a null read value leaves the field at the
                                    // value the constructor gave it.
                                    contractKey.key?.let { key ->
                                        rows.get(key, field.type, mapper)?.let { value ->
                                            field.set(model, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A parse error on an optional field is only logged, but on a
                                    // mandatory one the whole call fails and rows parsed so far
                                    // are dropped.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(model)
                    } catch (e: Exception) {
                        // Any other exception on any row, such as a failing constructor or mapper,
                        // aborts the whole result with the same error code.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (rows.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, CommonCode)
    }

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        // The filter matches ACTION_PROVIDER_CHANGED intents for content URIs on this authority.
        // Under the simple glob, ".*" matches any trailing text, so a path such as
        // /driving_event/3 matches.
        val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).apply {
            addDataScheme("content")
            addDataAuthority("com.samsung.android.rubin.context.drivingevent", null)
            addDataPath("/driving_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }
        // From Android 13 the flag says whether other apps may deliver to the receiver;
        // RECEIVER_EXPORTED lets the provider's broadcasts arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            ctx().registerReceiver(receiver, filter)
        }
        // The receiver is returned and not kept here, so unregistering it is up to the caller.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }
}
