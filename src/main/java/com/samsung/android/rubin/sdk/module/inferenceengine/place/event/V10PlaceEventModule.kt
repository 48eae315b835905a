/*
 * Reads place-related event rows from a content provider and turns each row into a model object.
 * It also registers broadcast receivers that fire when those provider paths change. Each query
 * method runs one ContentResolver query, then walks the cursor and fills a fresh model instance
 * per row by reflection: each declared field with a ContractKey annotation is read from that key's
 * column, optionally through a ContractMapper converter, and written into the field. A parse
 * failure on a mandatory field, or any other exception while building a row, ends the whole call
 * with an error result; otherwise the rows come back as a list, or for the "last" methods as the
 * first row or null. The listener methods need a Context from the service locator, which ctx looks
 * up again on every call.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.PatternMatcher

import com.samsung.android.rubin.contracts.context.CountryEventColumns
import com.samsung.android.rubin.contracts.context.CurrentPlaceEventColumns
import com.samsung.android.rubin.contracts.context.DailyLivingAreaEventColumns
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AltPlaceEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CountryEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CurrentPlaceEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.DailyLivingAreaEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

import kotlin.LazyThreadSafetyMode

/**
 * Instances keep no mutable state: the only fields are the lazy context lookup and the fixed URI
 * list, so one instance can serve calls in any order and from several callers.
 */
@RequireRunestone(version = "1.0")
class V10PlaceEventModule : PlaceEventModule {

    /**
     * The lazy value is the lookup function itself, not the Context, so SYNCHRONIZED only guards
     * creating the lambda. Each ctx.invoke() repeats the service-locator lookup and can throw at
     * that moment if no Context is registered.
     */
    private val ctx by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // Late initialization
        {
            val context = try {
                // If the lookup yields null or a value that is not a Context, the cast throws, and
                // control goes to the catch below.
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Rewraps any lookup failure as NotRegisteredException, keeping the original
                // message when there is one, so the listener methods surface a single exception
                // type.
                throw NotRegisteredException(e.message ?: "")
            }
            context
        }
    }

    /**
     * The three table URIs this module reads, in the order current place, daily living area,
     * country; getLastCountryEvent queries a path appended below the country URI rather than that
     * URI itself.
     */
    override val uris: List<Uri> = listOf(
        CurrentPlaceEventColumns.CONTENT_URI,
        DailyLivingAreaEventColumns.CONTENT_URI,
        CountryEventColumns.CONTENT_URI
    )


    /**
     * Ignores from and performs no query; the caller always gets the unsupported-version code,
     * which differs from the not-defined code used for parse failures.
     */
    @Throws(NoSuchMethodException::class)
    override fun getAltPlaceEvents(from: Long): ApiResult<List<AltPlaceEvent>, CommonCode> {
        // not implemented
        return ApiResult.ERROR(resultCode = CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)
    }

    /**
     * Like the overload above, it returns the unsupported-version error without touching the
     * provider.
     */
    @Throws(NoSuchMethodException::class)
    override fun getAltPlaceEvents(): ApiResult<List<AltPlaceEvent>, CommonCode> {
        // not implemented
        return ApiResult.ERROR(resultCode = CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)
    }

    /**
     * Returns country events whose time column is at least from, in ascending _id order.
     * NoSuchMethodException from getConstructor escapes to the caller, because that call sits
     * outside every try block; it happens when CountryEvent has no public no-argument constructor.
     */
    @Throws(NoSuchMethodException::class)
    override fun getCountryEvents(from: Long): ApiResult<List<CountryEvent>, CommonCode> {
        // The value is bound through the ? placeholder rather than pasted into the string, so the
        // provider receives it as an argument. For from = 5000 the argument array is ["5000"], and
        // rows with time 5000 or later match.
        val selection = "time >= ?"
        val selectionArgs = arrayOf<String>(from.toString())
        val sortOrder = "_id ASC"
        // ContentResolver.query may return null, for example when the provider cannot be reached.
        // In that case the loop is skipped and the call still yields SUCCESS with an empty list.
        val cursor = GeneralQuery.contentResolver.query(
            CountryEventColumns.CONTENT_URI,
            null,
            selection,
            selectionArgs,
            sortOrder
        )

        val logger = GeneralQuery.logger.invoke()
        val resultCode = CommonCode
        val result: MutableList<CountryEvent> = mutableListOf()

        // The field list and constructor are fetched once per call and reused for every row, while
        // each row still gets its own new instance.
        val fields = CountryEvent::class.java.declaredFields
        val constructor = CountryEvent::class.java.getConstructor()
        // use closes the cursor when the block ends. Because use is inline, the return statements
        // inside it exit getCountryEvents itself, and they also close the cursor.
        cursor?.use { cur ->
            if (cur.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                // The do-while reads the row the cursor is on before the first moveToNext, so it
                // relies on isAvailable leaving the cursor on a readable row. The loop stops once
                // moveToNext reports no further row.
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            // The model fields may be private. Without this, field.set throws
                            // IllegalAccessException, which the outer catch turns into an error
                            // for the whole call.
                            field.isAccessible = true
                            val anno = field.getAnnotation(ContractKey::class.java)
                            val conAnno = field.getAnnotation(ContractMapper::class.java)
                            // A new converter instance is built for every annotated field of every
                            // row. Fields without ContractMapper pass null, leaving the conversion
                            // to get and field.type alone.
                            val conInstance = conAnno?.value?.java?.getConstructor()?.newInstance() as
                                ContractMapperInterface?
                            try {
                                // Fields without ContractKey keep the constructor's value. A null
                                // from get also leaves the field untouched instead of writing null
                                // into it.
                                anno?.key?.let { key ->
                                    cur.get<Any>(key, field.type, conInstance)?.let {
                                        field.set(item, it)
                                    }
                                }
                            } catch (ex: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                // An IllegalArgumentException from get or from field.set only
                                // costs this one field when the key is not mandatory: the row is
                                // still added with that field at its default. A mandatory failure
                                // drops every row parsed so far, even if ten earlier rows were
                                // fine.
                                if (anno?.isMandatory == true) {
                                    return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                                }
                            }
                        }
                        // Reached only after every field was tried, so a row is added either with
                        // all fields attempted or not at all.
                        result.add(item)
                    } catch (e: Exception) {
                        // Any other exception while building a row ends the call with the
                        // not-defined error instead of skipping the row. Examples are a failing
                        // instance creation, or a converter class without a public no-argument
                        // constructor.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                    }
                } while (cur.moveToNext())
            }
        }
        // An empty list here means no matching rows, a null cursor or an unavailable cursor; the
        // result does not tell these cases apart.
        return ApiResult.SUCCESS(result, resultCode = resultCode)
    }

    /**
     * Uses the same row mapping as the filtered overload, but with no selection and no sort order,
     * so every row comes back in whatever order the provider returns.
     */
    @Throws(NoSuchMethodException::class)
    override fun getCountryEvents(): ApiResult<List<CountryEvent>, CommonCode> {
        // Every row of the table is turned into a model object, so the work grows with the table
        // size.
        val cursor = GeneralQuery.contentResolver.query(
            CountryEventColumns.CONTENT_URI,
            null,
            null,
            null,
            null
        )
        val logger = GeneralQuery.logger.invoke()
        val resultCode = CommonCode
        val result: MutableList<CountryEvent> = mutableListOf()

        val fields = CountryEvent::class.java.declaredFields
        val constructor = CountryEvent::class.java.getConstructor()
        // As in the filtered variant, a null cursor gives an empty SUCCESS, and the early returns
        // below still close the cursor.
        cursor?.use { cur ->
            if (cur.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val anno = field.getAnnotation(ContractKey::class.java)
                            val conAnno = field.getAnnotation(ContractMapper::class.java)
                            val conInstance = conAnno?.value?.java?.getConstructor()?.newInstance() as
                                ContractMapperInterface?
                            try {
                                anno?.key?.let { key ->
                                    cur.get<Any>(key, field.type, conInstance)?.let {
                                        field.set(item, it)
                                    }
                                }
                            } catch (ex: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                // A mandatory-field failure on any row discards the whole list,
                                // including rows that were already complete.
                                if (anno?.isMandatory == true) {
                                    return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                                }
                            }
                        }
                        result.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                    }
                } while (cur.moveToNext())
            }
        }
        return ApiResult.SUCCESS(result, resultCode = resultCode)
    }

    /**
     * Returns daily living area events whose time is at least from, ordered by ascending _id; the
     * mapping and error rules match getCountryEvents(from).
     */
    @Throws(NoSuchMethodException::class)
    override fun getDailyLivingAreaEvents(from: Long): ApiResult<List<DailyLivingAreaEvent>, CommonCode> {
        // Same bound filter as the country query: with from = 0, every row whose time is zero or
        // more matches.
        val selection = "time >= ?"
        val selectionArgs = arrayOf<String>(from.toString())
        val sortOrder = "_id ASC"
        val cursor = GeneralQuery.contentResolver.query(
            DailyLivingAreaEventColumns.CONTENT_URI,
            null,
            selection,
            selectionArgs,
            sortOrder
        )

        val logger = GeneralQuery.logger.invoke()
        val resultCode = CommonCode
        val result: MutableList<DailyLivingAreaEvent> = mutableListOf()

        val fields = DailyLivingAreaEvent::class.java.declaredFields
        val constructor = DailyLivingAreaEvent::class.java.getConstructor()
        // A null cursor skips parsing, and the method returns SUCCESS with an empty list.
        cursor?.use { cur ->
            if (cur.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val anno = field.getAnnotation(ContractKey::class.java)
                            val conAnno = field.getAnnotation(ContractMapper::class.java)
                            val conInstance = conAnno?.value?.java?.getConstructor()?.newInstance() as
                                ContractMapperInterface?
                            try {
                                anno?.key?.let { key ->
                                    cur.get<Any>(key, field.type, conInstance)?.let {
                                        field.set(item, it)
                                    }
                                }
                            } catch (ex: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                if (anno?.isMandatory == true) {
                                    // The early return leaves through use, so the cursor is closed
                                    // before the error result reaches the caller.
                                    return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                                }
                            }
                        }
                        result.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        // This catch covers failures outside the per-field
                        // IllegalArgumentException handling, such as IllegalAccessException or a
                        // failing converter constructor.
                        return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                    }
                } while (cur.moveToNext())
            }
        }
        return ApiResult.SUCCESS(result, resultCode = resultCode)
    }

    /**
     * Unfiltered variant: all daily living area rows, in provider order, with the same
     * all-or-error parsing.
     */
    @Throws(NoSuchMethodException::class)
    override fun getDailyLivingAreaEvents(): ApiResult<List<DailyLivingAreaEvent>, CommonCode> {
        val cursor = GeneralQuery.contentResolver.query(
            DailyLivingAreaEventColumns.CONTENT_URI,
            null,
            null,
            null,
            null
        )
        val logger = GeneralQuery.logger.invoke()
        val resultCode = CommonCode
        val result: MutableList<DailyLivingAreaEvent> = mutableListOf()

        val fields = DailyLivingAreaEvent::class.java.declaredFields
        val constructor = DailyLivingAreaEvent::class.java.getConstructor()
        // Only a non-null cursor that passes isAvailable is read; anything else ends in an empty
        // SUCCESS list.
        cursor?.use { cur ->
            if (cur.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val anno = field.getAnnotation(ContractKey::class.java)
                            val conAnno = field.getAnnotation(ContractMapper::class.java)
                            val conInstance = conAnno?.value?.java?.getConstructor()?.newInstance() as
                                ContractMapperInterface?
                            try {
                                anno?.key?.let { key ->
                                    cur.get<Any>(key, field.type, conInstance)?.let {
                                        field.set(item, it)
                                    }
                                }
                            } catch (ex: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                if (anno?.isMandatory == true) {
                                    return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                                }
                            }
                        }
                        result.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                    }
                } while (cur.moveToNext())
            }
        }
        return ApiResult.SUCCESS(result, resultCode = resultCode)
    }

    /**
     * Returns current place events with time at least from, ascending by _id, mapped field by
     * field into CurrentPlaceEvent.
     */
    @Throws(NoSuchMethodException::class)
    override fun getPlaceEvents(from: Long): ApiResult<List<CurrentPlaceEvent>, CommonCode> {
        // For from = 1200 the provider receives the argument "1200", and a row with time 1199 is
        // excluded.
        val selection = "time >= ?"
        val selectionArgs = arrayOf<String>(from.toString())
        val sortOrder = "_id ASC"
        val cursor = GeneralQuery.contentResolver.query(
            CurrentPlaceEventColumns.CONTENT_URI,
            null,
            selection,
            selectionArgs,
            sortOrder
        )

        val logger = GeneralQuery.logger.invoke()
        val resultCode = CommonCode
        val result: MutableList<CurrentPlaceEvent> = mutableListOf()

        val fields = CurrentPlaceEvent::class.java.declaredFields
        val constructor = CurrentPlaceEvent::class.java.getConstructor()
        // The cursor is closed when this block exits, whether the method returns normally or early
        // with an error.
        cursor?.use { cur ->
            if (cur.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val anno = field.getAnnotation(ContractKey::class.java)
                            val conAnno = field.getAnnotation(ContractMapper::class.java)
                            val conInstance = conAnno?.value?.java?.getConstructor()?.newInstance() as
                                ContractMapperInterface?
                            try {
                                anno?.key?.let { key ->
                                    cur.get<Any>(key, field.type, conInstance)?.let {
                                        field.set(item, it)
                                    }
                                }
                            } catch (ex: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                if (anno?.isMandatory == true) {
                                    // One unparsable mandatory column in any row turns the whole
                                    // call into an error, and no partial list is returned.
                                    return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                                }
                            }
                        }
                        result.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                    }
                } while (cur.moveToNext())
            }
        }
        return ApiResult.SUCCESS(result, resultCode = resultCode)
    }

    /**
     * Unfiltered variant: every current place row, in provider order, with the same parsing rules.
     */
    @Throws(NoSuchMethodException::class)
    override fun getPlaceEvents(): ApiResult<List<CurrentPlaceEvent>, CommonCode> {
        val cursor = GeneralQuery.contentResolver.query(
            CurrentPlaceEventColumns.CONTENT_URI,
            null,
            null,
            null,
            null
        )
        val logger = GeneralQuery.logger.invoke()
        val resultCode = CommonCode
        val result: MutableList<CurrentPlaceEvent> = mutableListOf()

        val fields = CurrentPlaceEvent::class.java.declaredFields
        val constructor = CurrentPlaceEvent::class.java.getConstructor()
        cursor?.use { cur ->
            if (cur.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val anno = field.getAnnotation(ContractKey::class.java)
                            val conAnno = field.getAnnotation(ContractMapper::class.java)
                            val conInstance = conAnno?.value?.java?.getConstructor()?.newInstance() as
                                ContractMapperInterface?
                            try {
                                // A field whose column value comes back null keeps the default
                                // from CurrentPlaceEvent's no-argument constructor.
                                anno?.key?.let { key ->
                                    cur.get<Any>(key, field.type, conInstance)?.let {
                                        field.set(item, it)
                                    }
                                }
                            } catch (ex: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                if (anno?.isMandatory == true) {
                                    return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                                }
                            }
                        }
                        result.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                    }
                } while (cur.moveToNext())
            }
        }
        return ApiResult.SUCCESS(result, resultCode = resultCode)
    }

    /**
     * No query is made; the caller always receives the unsupported-version error for the
     * alternative place event.
     */
    @Throws(NoSuchMethodException::class)
    override fun getLastAltPlaceEvent(): ApiResult<AltPlaceEvent, CommonCode> {
        // not implemented
        return ApiResult.ERROR(resultCode = CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)
    }

    /**
     * Asks the provider for the last country event through a LAST path segment instead of a sort
     * clause, so the provider decides which row counts as last.
     */
    @Throws(NoSuchMethodException::class)
    override fun getLastCountryEvent(): ApiResult<CountryEvent?, CommonCode> {
        // Uri.withAppendedPath adds LAST as one more path segment under the country content URI.
        val uri: Uri = Uri.withAppendedPath(CountryEventColumns.CONTENT_URI, "LAST")
        val cursor = GeneralQuery.contentResolver.query(
            uri,
            null,
            null,
            null,
            null
        )
        val logger = GeneralQuery.logger.invoke()
        val resultCode = CommonCode
        val result: MutableList<CountryEvent> = mutableListOf()

        val fields = CountryEvent::class.java.declaredFields
        val constructor = CountryEvent::class.java.getConstructor()
        cursor?.use { cur ->
            if (cur.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                // Every row the cursor holds is parsed, so a mandatory-field error on any of them
                // fails the call, even though only the first row is returned.
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val anno = field.getAnnotation(ContractKey::class.java)
                            val conAnno = field.getAnnotation(ContractMapper::class.java)
                            val conInstance = conAnno?.value?.java?.getConstructor()?.newInstance() as
                                ContractMapperInterface?

                            try {
                                anno?.key?.let { key ->
                                    cur.get<Any>(key, field.type, conInstance)?.let {
                                        field.set(item, it)
                                    }
                                }
                            } catch (ex: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                if (anno?.isMandatory == true) {
                                    return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                                }
                            }
                        }
                        result.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                    }
                } while (cur.moveToNext())
            }
        }
        // Only the first built item is returned. No rows, or a null cursor, give SUCCESS with a
        // null value rather than an error.
        return if (result.isEmpty()) {
            ApiResult.SUCCESS(null, resultCode = resultCode)
        } else {
            ApiResult.SUCCESS(result.first(), resultCode = resultCode)
        }
    }

    /**
     * Returns the daily living area event with the highest _id, or null when there is none, using
     * the same field mapping as the list methods.
     */
    @Throws(NoSuchMethodException::class)
    override fun getLastDailyLivingAreaEvent(): ApiResult<DailyLivingAreaEvent?, CommonCode> {
        // LIMIT 1 travels inside the sort-order string, so it narrows the cursor only if the
        // provider puts the string into an SQL ORDER BY clause. Otherwise the loop parses every
        // row and keeps the first, which under DESC ordering is still the highest _id.
        val sortOrder = "_id DESC LIMIT 1"
        val cursor = GeneralQuery.contentResolver.query(
            DailyLivingAreaEventColumns.CONTENT_URI,
            null,
            null,
            null,
            sortOrder
        )
        val logger = GeneralQuery.logger.invoke()
        val resultCode = CommonCode
        val result: MutableList<DailyLivingAreaEvent> = mutableListOf()

        val fields = DailyLivingAreaEvent::class.java.declaredFields
        val constructor = DailyLivingAreaEvent::class.java.getConstructor()
        cursor?.use { cur ->
            if (cur.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val anno = field.getAnnotation(ContractKey::class.java)
                            val conAnno = field.getAnnotation(ContractMapper::class.java)
                            val conInstance = conAnno?.value?.java?.getConstructor()?.newInstance() as
                                ContractMapperInterface?

                            try {
                                anno?.key?.let { key ->
                                    cur.get<Any>(key, field.type, conInstance)?.let {
                                        field.set(item, it)
                                    }
                                }
                            } catch (ex: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                if (anno?.isMandatory == true) {
                                    return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                                }
                            }
                        }
                        result.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                    }
                } while (cur.moveToNext())
            }
        }
        // An empty list becomes SUCCESS(null), so callers must check the value for null as well as
        // the result type.
        return if (result.isEmpty()) {
            ApiResult.SUCCESS(null, resultCode = resultCode)
        } else {
            ApiResult.SUCCESS(result.first(), resultCode = resultCode)
        }
    }

    /**
     * Returns the current place event with the highest _id, or null, following the same steps as
     * getLastDailyLivingAreaEvent.
     */
    @Throws(NoSuchMethodException::class)
    override fun getLastPlaceEvent(): ApiResult<CurrentPlaceEvent?, CommonCode> {
        // With rows whose _id values are 3, 8 and 5, DESC ordering puts 8 first, and 8 is the row
        // returned.
        val sortOrder = "_id DESC LIMIT 1"
        val cursor = GeneralQuery.contentResolver.query(
            CurrentPlaceEventColumns.CONTENT_URI,
            null,
            null,
            null,
            sortOrder
        )
        val logger = GeneralQuery.logger.invoke()
        val resultCode = CommonCode
        val result: MutableList<CurrentPlaceEvent> = mutableListOf()

        val fields = CurrentPlaceEvent::class.java.declaredFields
        val constructor = CurrentPlaceEvent::class.java.getConstructor()
        cursor?.use { cur ->
            if (cur.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val anno = field.getAnnotation(ContractKey::class.java)
                            val conAnno = field.getAnnotation(ContractMapper::class.java)
                            val conInstance = conAnno?.value?.java?.getConstructor()?.newInstance() as
                                ContractMapperInterface?

                            try {
                                anno?.key?.let { key ->
                                    cur.get<Any>(key, field.type, conInstance)?.let {
                                        field.set(item, it)
                                    }
                                }
                            } catch (ex: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                if (anno?.isMandatory == true) {
                                    return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                                }
                            }
                        }
                        result.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(resultCode = resultCode.resultNotDefinedError)
                    }
                } while (cur.moveToNext())
            }
        }
        // A null cursor and an empty table both end here as SUCCESS with a null value.
        return if (result.isEmpty()) {
            ApiResult.SUCCESS(null, resultCode = resultCode)
        } else {
            ApiResult.SUCCESS(result.first(), resultCode = resultCode)
        }
    }

    /**
     * Registers nothing and returns the unsupported-version error, so there is no receiver for the
     * caller to unregister.
     */
    override fun registerAltPlaceEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        return ApiResult.ERROR(resultCode = CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)
    }

    /**
     * Connects onReceived to provider-change broadcasts for the country paths and returns the
     * registered receiver. The caller owns it and must unregister it with a Context when done,
     * since this module keeps no reference to it.
     */
    override fun registerCountryEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        // The filter accepts only PROVIDER_CHANGED intents whose data is a content URI on the
        // place-event authority.
        val uriContentIntentFilter = IntentFilter("android.intent.action.PROVIDER_CHANGED")
        uriContentIntentFilter.addDataScheme("content")
        // A null port means the filter ignores the port and matches on the host alone.
        uriContentIntentFilter.addDataAuthority("com.samsung.android.rubin.context.placeevent", null)
        // In a simple glob, . matches any character and * repeats it, so ".*" accepts any suffix.
        // Both /country_event and /country_event/7 match, while /current_place_event does not.
        uriContentIntentFilter.addDataPath("/country_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // From API 33 the overload with an export flag is used. RECEIVER_EXPORTED lets broadcasts
        // sent by other apps reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // ctx.invoke() looks up the Context right now. If none is registered it throws
            // NotRegisteredException before any receiver is registered.
            ctx.invoke().registerReceiver(receiver, uriContentIntentFilter, Context.RECEIVER_EXPORTED)
        } else {
            // Releases before API 33 have no export flag, so the two-argument overload is used.
            ctx.invoke().registerReceiver(receiver, uriContentIntentFilter)
        }
        // The same object passed to registerReceiver is returned, so passing it to
        // unregisterReceiver stops further deliveries.
        return ApiResult.SUCCESS(receiver, resultCode = CommonCode)
    }

    /**
     * Performs the same registration as the country listener, but for daily living area event
     * paths; the caller owns and must unregister the receiver.
     */
    override fun registerDailyLivingAreaEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        val uriContentIntentFilter = IntentFilter("android.intent.action.PROVIDER_CHANGED")
        uriContentIntentFilter.addDataScheme("content")
        uriContentIntentFilter.addDataAuthority("com.samsung.android.rubin.context.placeevent", null)
        // Matches /daily_living_area_event and any suffix, such as /daily_living_area_event/3.
        uriContentIntentFilter.addDataPath(
            "/daily_living_area_event.*",
            PatternMatcher.PATTERN_SIMPLE_GLOB
        )
        // Chooses between the flagged and unflagged registerReceiver overloads by API level, as in
        // the country listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.invoke().registerReceiver(receiver, uriContentIntentFilter, Context.RECEIVER_EXPORTED)
        } else {
            ctx.invoke().registerReceiver(receiver, uriContentIntentFilter)
        }
        return ApiResult.SUCCESS(receiver, resultCode = CommonCode)
    }

    /**
     * Performs the same registration for current place event paths, and can throw
     * NotRegisteredException when no Context is registered.
     */
    override fun registerPlaceEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        val uriContentIntentFilter = IntentFilter("android.intent.action.PROVIDER_CHANGED")
        uriContentIntentFilter.addDataScheme("content")
        uriContentIntentFilter.addDataAuthority("com.samsung.android.rubin.context.placeevent", null)
        // Matches /current_place_event and any path that extends it, such as
        // /current_place_event/12.
        uriContentIntentFilter.addDataPath("/current_place_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // On API 33 and later the receiver is registered as exported; on earlier releases the
        // two-argument overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.invoke().registerReceiver(receiver, uriContentIntentFilter, Context.RECEIVER_EXPORTED)
        } else {
            ctx.invoke().registerReceiver(receiver, uriContentIntentFilter)
        }
        return ApiResult.SUCCESS(receiver, resultCode = CommonCode)
    }
}
