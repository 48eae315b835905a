/*
 * Reads smombie events from a content provider and lets callers listen for changes to it, wrapping
 * each outcome in ApiResult with CommonCode. Each read method builds a query from
 * SmombieEventContract.EVENT_URI, sometimes adding a path segment, selection or sort order, and
 * runs it through the ContentResolver from GeneralQuery.ctx. The cursor is closed by use after
 * parseMany turns its rows into SmombieEvent objects by reflection over ContractKey-annotated
 * fields. The single-event readers then take the first parsed row, or null when none came back,
 * and pass parse errors through. registerListener works apart from the reads, registering a
 * receiver on the Context held by the service locator.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.event

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.PatternMatcher

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model.SmombieEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import com.samsung.android.rubin.smombie.contracts.SmombieEventContract

import kotlin.LazyThreadSafetyMode

@RequireRunestone(version = "3.4")
class V34SmombieEventModule : SmombieEventModule {

    // Resolves the Context registered in the service locator on each call.
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // A missing locator entry and a failed cast both surface as NotRegisteredException, so
            // callers see one exception type however the lookup fails.
            try {
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    override val uris: List<Uri> = listOf(
        SmombieEventContract.EVENT_URI
    )


    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val rec = RunestoneBroadcastReceiver(onReceived)

        // Matches provider-changed broadcasts for content URIs on the smombie authority whose path
        // starts with smombie_event, so changes to the event table and any deeper paths all
        // trigger onReceived.
        val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).also {
            it.addDataScheme(ContentResolver.SCHEME_CONTENT)
            it.addDataAuthority("com.samsung.android.rubin.context.smombie", null)
            it.addDataPath("/smombie_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }
        // From API 33 an export flag can be passed; RECEIVER_EXPORTED lets broadcasts sent by
        // other processes, such as the provider's, reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx().registerReceiver(rec, filter, Context.RECEIVER_EXPORTED)
        } else {
            ctx().registerReceiver(rec, filter)
        }
        // Registration is not undone here, so the returned receiver is the caller's handle to it.
        return ApiResult.SUCCESS(rec, CommonCode)
    }

    override fun readAllSmombieEvents(): ApiResult<List<SmombieEvent>, CommonCode> {
        val uri = SmombieEventContract.EVENT_URI
        return GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, null).use { cursor ->
            cursor.parseMany(SmombieEvent::class.java)
        }
    }

    override fun readLastSmombieEvent(): ApiResult<SmombieEvent?, CommonCode> {
        val uri = SmombieEventContract.EVENT_URI
        // LIMIT 1 rides on the sort-order argument, so if the provider appends the order clause to
        // its SQL, only the newest row is fetched.
        val sortOrder = "timestamp DESC LIMIT 1"

        val result = GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, sortOrder).use { cursor ->
            cursor.parseMany(SmombieEvent::class.java)
        }
        // A parse error keeps its code as ERROR, while a successful but empty result becomes
        // SUCCESS(null) rather than an error.
        return if (result is ApiResult.SUCCESS) {
            if (result.toSuccess().data.isEmpty()) {
                ApiResult.SUCCESS(null, CommonCode)
            } else {
                ApiResult.SUCCESS(result.toSuccess().data[0], CommonCode)
            }
        } else {
            ApiResult.ERROR(result.code)
        }
    }

    override fun readLastSmombieEventForTpoContextEvent(): ApiResult<SmombieEvent?, CommonCode> {
        val uri = SmombieEventContract.EVENT_URI
        val selection = "activity_type = ? "
        val selectionArgs = arrayOf("SMOMBIE")
        // There is no limit, so every matching row is parsed, and the newest one comes first
        // because of the descending sort.
        val sortOrder = "timestamp DESC"

        val result = GeneralQuery.ctx.getContentResolver()
            .query(uri, null, selection, selectionArgs, sortOrder).use { cursor ->
                cursor.parseMany(SmombieEvent::class.java)
            }
        return if (result is ApiResult.SUCCESS) {
            if (result.toSuccess().data.isEmpty()) {
                ApiResult.SUCCESS(null, CommonCode)
            } else {
                ApiResult.SUCCESS(result.toSuccess().data[0], CommonCode)
            }
        } else {
            ApiResult.ERROR(result.code)
        }
    }

    override fun readLastWalkingEventForTpoContextEvent(): ApiResult<SmombieEvent?, CommonCode> {
        val uri = SmombieEventContract.EVENT_URI

        // Both walking states are matched, so the newest of either WALKING or FINISH_WALKING is
        // returned.
        val selection = "activity_type = ? OR activity_type = ?"
        val selectionArgs = arrayOf(
            "WALKING",
            "FINISH_WALKING"
        )

        val sortOrder = "timestamp DESC"

        val result = GeneralQuery.ctx.getContentResolver()
            .query(uri, null, selection, selectionArgs, sortOrder).use { cursor ->
                cursor.parseMany(SmombieEvent::class.java)
            }
        return if (result is ApiResult.SUCCESS) {
            if (result.toSuccess().data.isEmpty()) {
                ApiResult.SUCCESS(null, CommonCode)
            } else {
                ApiResult.SUCCESS(result.toSuccess().data[0], CommonCode)
            }
        } else {
            ApiResult.ERROR(result.code)
        }
    }

    override fun readSmombieEvent(id: Long): ApiResult<SmombieEvent?, CommonCode> {
        // The id becomes a trailing path segment, e.g. id 42 yields EVENT_URI/42, and the provider
        // picks the row from the URI with no selection.
        val uri = Uri.withAppendedPath(SmombieEventContract.EVENT_URI, id.toString())
        val result = GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, null).use { cursor ->
            cursor.parseMany(SmombieEvent::class.java)
        }
        return if (result is ApiResult.SUCCESS) {
            if (result.toSuccess().data.isEmpty()) {
                ApiResult.SUCCESS(null, CommonCode)
            } else {
                ApiResult.SUCCESS(result.toSuccess().data[0], CommonCode)
            }
        } else {
            ApiResult.ERROR(result.code)
        }
    }

    override fun readSmombieEventListByTime(timeRange: String): ApiResult<List<SmombieEvent>, CommonCode> {
        // timeRange is appended as given, without any check of its format here.
        val uri = Uri.withAppendedPath(SmombieEventContract.EVENT_URI, timeRange)
        return GeneralQuery.ctx.getContentResolver().query(uri, null, null, null, null).use { cursor ->
            cursor.parseMany(SmombieEvent::class.java)
        }
    }

    // Maps every cursor row onto a new instance, filling the fields annotated with ContractKey.
    private fun <T> Cursor?.parseMany(clazz: Class<T>): ApiResult<List<T>, CommonCode> {
        val cursor = this
        val logger = GeneralQuery.logger()
        val list = ArrayList<T>()
        val fields = clazz.declaredFields
        val constructor = clazz.getConstructor()
        // A null or unavailable cursor skips the loop and yields SUCCESS with an empty list.
        if (cursor != null && cursor.isAvailable()) {
            logger.d("Cursor count: " + cursor.count)
            // The do-while reads the current row before calling moveToNext, so the first row is
            // parsed only if the cursor already sits on it when the loop starts.
            do {
                try {
                    val item = constructor.newInstance()
                    for (field in fields) {
                        field.isAccessible = true
                        val contractKey = field.getAnnotation(ContractKey::class.java)
                        // A new mapper instance is built for every annotated field on every row,
                        // and it stays null when the field has no ContractMapper.
                        val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                            ?.getConstructor()?.newInstance()
                        if (contractKey != null) {
                            try {
                                val value = cursor.get(contractKey.key, field.type, mapper)
                                // A null value leaves the field at the value the no-argument
                                // constructor gave it.
                                if (value != null) {
                                    field.set(item, value)
                                }
                            } catch (e: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                // An optional field that fails to parse is only logged and left
                                // unset, while a mandatory one makes the whole query fail, and
                                // rows already parsed are discarded.
                                if (contractKey.isMandatory) {
                                    return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                }
                            }
                        }
                    }
                    list.add(item)
                } catch (e: Exception) {
                    logger.e("Uncaught exception occurred while parse cursor : $e")
                    e.printStackTrace()
                    return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                }
            } while (cursor.moveToNext())
        }
        return ApiResult.SUCCESS(list, CommonCode)
    }
}
