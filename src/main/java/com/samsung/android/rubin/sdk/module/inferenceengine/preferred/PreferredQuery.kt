/*
 * Holds helpers shared by the preferred modules. queryPreferred reads every cursor row into a
 * model object by reflection on its ContractKey fields, with.with appends one path segment to a
 * URI, and registerPreferredListener registers a receiver for the provider's change broadcasts.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

/**
 * Reads every row of [uri] into a new [model], field by field through [ContractKey], as the
 * preferred-places module does: a failed mandatory field or any other failure makes the whole
 * read an error; a null cursor is an empty success.
 */
@Throws(NoSuchMethodException::class)
internal fun <T> queryPreferred(uri: Uri, model: Class<T>): ApiResult<List<T>, CommonCode> {
    // The Context is looked up in the service locator when this runs, so NotRegisteredException is
    // thrown if none was registered. The query asks for all columns, with no selection or order.
    val cursor = getContentResolver(GeneralQuery.ctx).query(uri, null, null, null, null)
    val logger = GeneralQuery.logger.invoke()
    val list = ArrayList<T>()
    // declaredFields lists only the model's own fields, not those of superclasses.
    val fields = model.declaredFields
    // getConstructor needs a public no-argument constructor. A data class whose parameters all
    // have defaults gets one. Without it, NoSuchMethodException escapes, as the @Throws declares.
    val constructor = model.getConstructor()
    // use closes the cursor on every path, including the early returns inside.
    cursor?.use { rows ->
        if (rows.isAvailable()) {
            logger.d("Cursor count: ${rows.count}")
            // The do-while reads the row at the current position first, then advances, so that
            // first row is never skipped.
            do {
                try {
                    val item = constructor.newInstance()
                    for (field in fields) {
                        // Kotlin property fields are private, so access must be opened before set
                        // is called.
                        field.isAccessible = true
                        // Fields without ContractKey keep the constructor default, for example -1L
                        // for an id.
                        val contractKey = field.getAnnotation(ContractKey::class.java) ?: continue
                        // A ContractMapper instance is built anew for every annotated field of
                        // every row.
                        val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                        try {
                            // A null from get leaves the field at its default.
                            rows.get(contractKey.key, field.type, mapper)?.let { field.set(item, it) }
                        } catch (e: IllegalArgumentException) {
                            logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                            // An optional field that fails is only logged and keeps its default. A
                            // mandatory one ends the whole read with resultNotDefinedError, and
                            // the rows already parsed are dropped.
                            if (contractKey.isMandatory) {
                                return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                            }
                        }
                    }
                    list.add(item)
                } catch (e: Exception) {
                    // Any other failure aborts the read too, for example a mapper that cannot be
                    // constructed or a set that throws.
                    logger.e("Uncaught exception occurred while parse cursor : $e")
                    return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                }
            } while (rows.moveToNext())
        }
    }
    // A null cursor, or one that isAvailable rejects, reaches here with an empty list, giving a
    // success with no rows.
    return ApiResult.SUCCESS(list, CommonCode)
}

/** The URI with one more path segment, e.g. a time or an id. */
internal fun Uri.with(segment: Any): Uri = Uri.withAppendedPath(this, segment.toString())

/** Registers a receiver of the provider's change broadcasts for paths that start with [pathPrefix]. */
internal fun registerPreferredListener(
    ctx: Context,
    authority: String,
    pathPrefix: String,
    onReceived: () -> Unit
): ApiResult<BroadcastReceiver, CommonCode> {
    val receiver = RunestoneBroadcastReceiver(onReceived)
    // Matches PROVIDER_CHANGED broadcasts for a content URI of this authority on any port. The
    // glob ".*" allows any tail, so the prefix "/place" matches both "/place" and "/place/12".
    val filter = IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
        addDataScheme("content")
        addDataAuthority(authority, null)
        addDataPath("$pathPrefix.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
    }
    // Context.RECEIVER_EXPORTED exists only from API 33, so older versions use the two-argument
    // registerReceiver.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    } else {
        ctx.registerReceiver(receiver, filter)
    }
    // Nothing here unregisters the receiver; it is returned so the caller can do that.
    return ApiResult.SUCCESS(receiver, CommonCode)
}
