/*
 * Reads place-pattern data (analyzed places, cars, daily living areas and reference places) from a
 * content provider, and registers receivers that fire when those provider tables change. Each
 * query method takes a Context and a logger from GeneralQuery, runs a ContentResolver query and
 * hands the cursor to toDataClass. toDataClass uses reflection to copy ContractKey-annotated
 * columns into fresh model objects. Each listener method builds a PROVIDER_CHANGED filter on the
 * provider authority with a path glob for its table, registers it through ctx, and returns the
 * receiver to the caller. The Wi-Fi and country-mapping calls return
 * RESULT_NOT_SUPPORTED_RUNESTONE_VERSION without touching the provider.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.PatternMatcher

import com.samsung.android.rubin.contracts.persona.CarContract
import com.samsung.android.rubin.contracts.persona.DailyLivingAreaContract
import com.samsung.android.rubin.contracts.persona.PlaceContract
import com.samsung.android.rubin.contracts.persona.ReferencePlaceContract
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
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AnalyzedPlace
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AnalyzedWifi
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.Car
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CountryMappingInfo
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.DailyLivingArea
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.PlaceCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.ReferencePlace
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

@RequireRunestone(version = "1.0")
internal class V10PlacePatternModule : PlacePatternModule {

    /**
     * These are the four content URIs that the query methods below read.
     */
    override val uris: List<Uri> = listOf(
        PlaceContract.place,
        CarContract.car,
        DailyLivingAreaContract.dailyLivingArea,
        ReferencePlaceContract.referencePlace
    )

    // Resolves the Context registered in the service locator on each call.
    val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lazy block builds the lambda only once, but the service-locator lookup runs
            // again on every ctx() call.
            try {
                // If no Context is registered, the map yields null and the cast to non-null
                // Context throws, which lands in the catch.
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Any lookup failure is rethrown as NotRegisteredException, and a null message
                // becomes an empty string.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * NoSuchMethodException comes from toDataClass when the model class lacks a public no-argument
     * constructor.
     */
    @Throws(NoSuchMethodException::class)
    override fun getAnalyzedCars(): ApiResult<List<Car>, CommonCode> {
        val query = GeneralQuery
        // Null projection, selection and sort order mean all columns, all rows and the provider's
        // default order.
        val cursor = query.ctx().contentResolver.query(
            CarContract.car,
            null,
            null,
            null,
            null
        )
        val logger = query.logger()

        // A null cursor from the resolver is not an error; toDataClass then returns SUCCESS with
        // an empty list.
        return cursor.toDataClass<Car>(logger)
    }

    @Throws(NoSuchMethodException::class)
    override fun getAnalyzedPlaces(): ApiResult<List<AnalyzedPlace>, CommonCode> {
        val query = GeneralQuery
        val cursor = query.ctx().contentResolver.query(
            PlaceContract.place,
            null,
            null,
            null,
            null
        )
        val logger = query.logger()

        return cursor.toDataClass<AnalyzedPlace>(logger)
    }

    /**
     * This is the same query as the unfiltered overload, but restricted to a single category and
     * ordered by row id.
     */
    @Throws(NoSuchMethodException::class)
    override fun getAnalyzedPlaces(placeCategory: PlaceCategory): ApiResult<List<AnalyzedPlace>, CommonCode> {
        val query = GeneralQuery
        // The category's toString() is bound to the "?" placeholder as a selection argument rather
        // than concatenated into the SQL text.
        val cursor = query.ctx().contentResolver.query(
            PlaceContract.place,
            null,
            "place_category = ?",
            arrayOf(placeCategory.toString()),
            "_id ASC"
        )
        val logger = query.logger()

        return cursor.toDataClass<AnalyzedPlace>(logger)
    }

    /**
     * This version does not support Wi-Fi and country-mapping data, so these calls return an error
     * straight away with no query.
     */
    @Throws(NoSuchMethodException::class)
    override fun getAllAnalyzedWifi(): ApiResult<List<AnalyzedWifi>, CommonCode> =
        ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)

    @Throws(NoSuchMethodException::class)
    override fun getAllAnalyzedWifiForPlace(placeId: Long): ApiResult<List<AnalyzedWifi>, CommonCode> =
        ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)

    @Throws(NoSuchMethodException::class)
    override fun getAllCountryMappingInfo(): ApiResult<List<CountryMappingInfo>, CommonCode> =
        ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)

    @Throws(NoSuchMethodException::class)
    override fun getCountryMappingInfo(placeId: Long): ApiResult<CountryMappingInfo, CommonCode> =
        ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)

    @Throws(NoSuchMethodException::class)
    override fun getCountryMappingInfo(placeCategory: PlaceCategory): ApiResult<CountryMappingInfo, CommonCode> =
        ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)

    @Throws(NoSuchMethodException::class)
    override fun getDailyLivingAreas(): ApiResult<List<DailyLivingArea>, CommonCode> {
        val query = GeneralQuery
        val cursor = query.ctx().contentResolver.query(
            DailyLivingAreaContract.dailyLivingArea,
            null,
            null,
            null,
            null
        )
        val logger = query.logger()

        return cursor.toDataClass<DailyLivingArea>(logger)
    }

    @Throws(NoSuchMethodException::class)
    override fun getReferencePlace(placeCategory: PlaceCategory): ApiResult<List<ReferencePlace>, CommonCode> {
        val query = GeneralQuery
        val cursor = query.ctx().contentResolver.query(
            ReferencePlaceContract.referencePlace,
            null,
            "place_category = ?",
            arrayOf(placeCategory.toString()),
            "_id ASC"
        )
        val logger = query.logger()

        return cursor.toDataClass<ReferencePlace>(logger)
    }

    @Throws(NoSuchMethodException::class)
    override fun getReferencePlaces(): ApiResult<List<ReferencePlace>, CommonCode> {
        val query = GeneralQuery
        val cursor = query.ctx().contentResolver.query(
            ReferencePlaceContract.referencePlace,
            null,
            null,
            null,
            null
        )
        val logger = query.logger()

        return cursor.toDataClass<ReferencePlace>(logger)
    }


    override fun registerAnalyzedCarListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        // The filter only accepts PROVIDER_CHANGED intents whose data URI is content, on the
        // place-pattern authority, with a path matching the glob.
        val filter =
            IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
                addDataScheme(
                    "content"
                )
                addDataAuthority(
                    "com.samsung.android.rubin.persona.placepattern",
                    null
                )
                // In a simple glob ".*" matches zero or more characters, so both "/car" and
                // "/car/12" match.
                addDataPath(
                    "/car.*",
                    PatternMatcher.PATTERN_SIMPLE_GLOB
                )
            }
        // The three-argument registerReceiver with an export flag exists from API 33.
        // RECEIVER_EXPORTED lets broadcasts sent from another app reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            ctx().registerReceiver(receiver, filter)
        }

        // Nothing here unregisters the receiver; the returned instance is the caller's handle for
        // unregistering it.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    /**
     * This matches the car listener except for the "/place.*" path glob.
     */
    override fun registerAnalyzedPlaceListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        val filter =
            IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
                addDataScheme(
                    "content"
                )
                addDataAuthority(
                    "com.samsung.android.rubin.persona.placepattern",
                    null
                )
                addDataPath(
                    "/place.*",
                    PatternMatcher.PATTERN_SIMPLE_GLOB
                )
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            ctx().registerReceiver(receiver, filter)
        }

        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    /**
     * No receiver is registered for the unsupported tables; only an error result comes back.
     */
    override fun registerAnalyzedWifiListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> =
        ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)

    override fun registerCountryMappingListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> =
        ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_RUNESTONE_VERSION)

    /**
     * This matches the car listener except for the "/daily_living_area.*" path glob.
     */
    override fun registerDailyLivingAreaListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        val filter =
            IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
                addDataScheme(
                    "content"
                )
                addDataAuthority(
                    "com.samsung.android.rubin.persona.placepattern",
                    null
                )
                addDataPath(
                    "/daily_living_area.*",
                    PatternMatcher.PATTERN_SIMPLE_GLOB
                )
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            ctx().registerReceiver(receiver, filter)
        }

        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    /**
     * This matches the car listener except for the "/reference_place.*" path glob.
     */
    override fun registerReferencePlaceListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = RunestoneBroadcastReceiver(onReceived)
        val filter =
            IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
                addDataScheme(
                    "content"
                )
                addDataAuthority(
                    "com.samsung.android.rubin.persona.placepattern",
                    null
                )
                addDataPath(
                    "/reference_place.*",
                    PatternMatcher.PATTERN_SIMPLE_GLOB
                )
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            ctx().registerReceiver(receiver, filter)
        }

        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    // Builds one T per cursor row by filling its ContractKey-annotated fields; closes the cursor.
    @Throws(NoSuchMethodException::class)
    private inline fun <reified T : Any> Cursor?.toDataClass(logger: RunestoneLogger): ApiResult<List<T>, CommonCode> {
        val code = CommonCode
        val list = ArrayList<T>()
        // declaredFields covers only fields declared on T itself, not inherited ones, so annotated
        // fields in a superclass are never filled.
        val fields = T::class.java.declaredFields
        // This looks up T's public no-argument constructor and throws NoSuchMethodException if
        // there is none.
        val constructor = T::class.java.getConstructor()
        // The use block closes the cursor on every exit, including the early error returns inside
        // the loop. A null cursor skips the block entirely.
        this?.use { cursor ->
            if (cursor.isAvailable()) {
                logger.d("Cursor count: " + cursor.count)
                do {
                    try {
                        // Each row gets a new instance, so fields with no usable column keep the
                        // values the constructor set.
                        val item = constructor.newInstance()
                        for (field in fields) {
                            // This makes private fields writable through reflection.
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            // A field may name a mapper class. It is instantiated through its
                            // public no-argument constructor, freshly for every field of every
                            // row.
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
                            val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface?
                            if (contractKey != null) {
                                try {
                                    // This reads the column named by the annotation's key and
                                    // converts it to the field's type, using the mapper when one
                                    // is given.
                                    val value = cursor.get(contractKey.key, field.type, mapper)
                                    // A null value leaves the field at its constructor default
                                    // instead of overwriting it.
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    // A mandatory field that fails to parse discards the whole
                                    // result. For example, if a mandatory field fails on row 3,
                                    // rows 1 and 2 are dropped and the call returns an error. An
                                    // optional field that fails is only logged and keeps its
                                    // default.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            }
        }
        // This is reached for a null cursor, an unavailable cursor, or after every row parses, so
        // success can carry an empty list.
        return ApiResult.SUCCESS(list, code)
    }
}
