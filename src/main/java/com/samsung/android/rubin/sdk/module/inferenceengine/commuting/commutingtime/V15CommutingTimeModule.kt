/*
 * Reads commuting records from two content providers into model objects, and registers receivers
 * for change notices on them. Both query methods follow the same path: query every column of a
 * URI, build one model per cursor row through its no-arg constructor, and fill each @ContractKey
 * field by reflection, optionally converting through a @ContractMapper. The Context and logger are
 * fetched from RunestoneSdkSL each time they are used, so both must be registered there before any
 * method is called. The listener methods hand the receiver back for the caller to keep.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingtime

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.PatternMatcher

import com.samsung.android.rubin.contracts.context.CommutingEventColumns
import com.samsung.android.rubin.contracts.context.CommutingTimeEventColumns
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingTimeEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

import kotlin.LazyThreadSafetyMode
import kotlin.io.use

@RequireRunestone(version = "1.5")
class V15CommutingTimeModule : CommutingTimeModule {
    // Providers that look up the registered Context and logger in the service locator on each call
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // A missing or wrongly typed entry makes the cast throw, and any such exception
            // surfaces as NotRegisteredException carrying the original message.
            try {
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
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

    override val uris: List<Uri> = listOf(
        CommutingEventColumns.CONTENT_URI,
        CommutingTimeEventColumns.CONTENT_URI,
    )

    @Throws(NoSuchMethodException::class)
    override fun getCommutingEvents(): ApiResult<List<CommutingEvent>, CommonCode> {
        // Null projection, selection and sort order request every column of every row in provider
        // order; a null cursor skips the loop and yields SUCCESS with an empty list.
        val cursor = ctx.getContentResolver().query(CommutingEventColumns.CONTENT_URI, null, null, null, null)
        val log = logger()
        val data = mutableListOf<CommutingEvent>()
        // declaredFields covers only fields declared on CommutingEvent itself, not inherited ones;
        // a public no-arg constructor must exist, or getConstructor throws the
        // NoSuchMethodException that the @Throws declares.
        val fields = CommutingEvent::class.java.declaredFields
        val constructor = CommutingEvent::class.java.getConstructor()

        // Builds one object per row, filling the fields marked with @ContractKey
        cursor?.use {
            if (it.isAvailable()) {
                log.d("Cursor count: ${it.count}")

                // The do/while reads the current row before advancing, so rows are read starting
                // from wherever isAvailable() leaves the cursor.
                do {
                    try {
                        val obj = constructor.newInstance()

                        for (field in fields) {
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            // The mapper class is built through its own no-arg constructor once
                            // per field per row, then passed to get() to convert the raw column
                            // value.
                            val contractMapper = field.getAnnotation(ContractMapper::class.java)?.let {
                                it.value.java.getConstructor().newInstance() as ContractMapperInterface<*, *>
                            }

                            // Fields without @ContractKey, and fields whose key string is null,
                            // keep the values the constructor gave them.
                            if (key == null) continue
                            try {
                                val value = it.get(key.key ?: continue, field.type, contractMapper)
                                // A null result leaves the field's default in place instead of
                                // overwriting it.
                                if (value != null) {
                                    field.set(obj, value)
                                }
                            } catch (e: IllegalArgumentException) {
                                log.e("Cursor parsing error -> ${e.message} for ${field.name}")

                                // An optional field that fails to parse keeps its default, and the
                                // row is still added; a mandatory one aborts the whole call.
                                // Example: with three rows where row 2 fails on a mandatory field,
                                // the result is ERROR, and row 1 is dropped rather than returned
                                // as a partial list.
                                if (key.isMandatory) return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                            }
                        }

                        data.add(obj)
                    } catch (e: Exception) {
                        log.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(data, CommonCode)
    }

    @Throws(NoSuchMethodException::class)
    override fun getCommutingTimeEvents(): ApiResult<List<CommutingTimeEvent>, CommonCode> {
        // Same path as getCommutingEvents, run against the commuting-time URI and model.
        val cursor = ctx.getContentResolver().query(CommutingTimeEventColumns.CONTENT_URI, null, null, null, null)
        val log = logger()
        val data = mutableListOf<CommutingTimeEvent>()
        val fields = CommutingTimeEvent::class.java.declaredFields
        val constructor = CommutingTimeEvent::class.java.getConstructor()

        // Builds one object per row, filling the fields marked with @ContractKey
        cursor?.use {
            if (it.isAvailable()) {
                log.d("Cursor count: ${it.count}")

                do {
                    try {
                        val obj = constructor.newInstance()

                        for (field in fields) {
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            val contractMapper = field.getAnnotation(ContractMapper::class.java)?.let {
                                it.value.java.getConstructor().newInstance() as ContractMapperInterface<*, *>
                            }

                            if (key == null) continue
                            try {
                                val value = it.get(key.key ?: continue, field.type, contractMapper)
                                if (value != null) {
                                    field.set(obj, value)
                                }
                            } catch (e: IllegalArgumentException) {
                                log.e("Cursor parsing error -> ${e.message} for ${field.name}")

                                if (key.isMandatory) return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                            }
                        }

                        data.add(obj)
                    } catch (e: Exception) {
                        log.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(data, CommonCode)
    }

    override fun registerCommutingEventListener(
        onReceived: () -> Unit
    ): ApiResult<BroadcastReceiver, CommonCode> {
        // Nothing here unregisters the receiver, so the returned instance is what the caller keeps
        // in order to unregister it later.
        val receiver = RunestoneBroadcastReceiver(onReceived)

        // Matches provider-change broadcasts for content URIs under this authority. Under
        // PATTERN_SIMPLE_GLOB, '.*' matches any run of characters, so '/commuting_event' and
        // '/commuting_event/5' both match, while '/commuting_time_event' does not.
        val intentFilter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).apply {
            addDataScheme(ContentResolver.SCHEME_CONTENT)
            addDataAuthority("com.samsung.android.rubin.context.commutingevent", null)
            addDataPath("/commuting_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }

        // The registerReceiver overload that takes an export flag exists only from API 33;
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            ctx().registerReceiver(receiver, intentFilter)
        }

        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    override fun registerCommutingTimeEventListener(
        onReceived: () -> Unit
    ): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)

        val intentFilter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).apply {
            addDataScheme(ContentResolver.SCHEME_CONTENT)
            addDataAuthority("com.samsung.android.rubin.context.commutingevent", null)
            // Differs from the commuting-event filter only in this path, so
            // '/commuting_time_event' and paths below it match, but '/commuting_event' does not.
            addDataPath("/commuting_time_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            ctx().registerReceiver(receiver, intentFilter)
        }

        return ApiResult.SUCCESS(receiver, CommonCode)
    }
}
