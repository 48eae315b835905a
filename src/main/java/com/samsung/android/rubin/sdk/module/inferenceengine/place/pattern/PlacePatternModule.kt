/*
 * Declares the place-pattern reads and listeners a module implementation serves. They cover
 * analysed cars, places and Wi-Fi, country mapping info, daily living areas and reference places.
 * Each read wraps its result in ApiResult with CommonCode and declares NoSuchMethodException, and
 * the filtered overloads take a PlaceCategory or a Long place id. Each register method takes a
 * callback and returns the BroadcastReceiver for the caller to keep.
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
import com.samsung.android.rubin.sdk.common.UsingUri

/** What the module implementations of this API serve. */
interface PlacePatternModule : UsingUri {
    /**
     * Returns every Car row as a list. The data is a list, not a nullable value.
     */
    @Throws(NoSuchMethodException::class)
    fun getAnalyzedCars(): ApiResult<List<Car>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getAnalyzedPlaces(): ApiResult<List<AnalyzedPlace>, CommonCode>

    /**
     * Narrows the read to one PlaceCategory. PlaceCategory's toString is its bare name.
     */
    @Throws(NoSuchMethodException::class)
    fun getAnalyzedPlaces(placeCategory: PlaceCategory): ApiResult<List<AnalyzedPlace>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getAllAnalyzedWifi(): ApiResult<List<AnalyzedWifi>, CommonCode>

    /**
     * placeId is a Long, the same type as AnalyzedPlace.id.
     */
    @Throws(NoSuchMethodException::class)
    fun getAllAnalyzedWifiForPlace(placeId: Long): ApiResult<List<AnalyzedWifi>, CommonCode>

    /**
     * The unfiltered read returns a list. The two getCountryMappingInfo overloads below return a
     * single CountryMappingInfo instead.
     */
    @Throws(NoSuchMethodException::class)
    fun getAllCountryMappingInfo(): ApiResult<List<CountryMappingInfo>, CommonCode>

    /**
     * The data type is not nullable, so a SUCCESS always holds a CountryMappingInfo.
     */
    @Throws(NoSuchMethodException::class)
    fun getCountryMappingInfo(placeId: Long): ApiResult<CountryMappingInfo, CommonCode>

    /**
     * Same single-result shape, selected by a PlaceCategory instead of an id.
     */
    @Throws(NoSuchMethodException::class)
    fun getCountryMappingInfo(placeCategory: PlaceCategory): ApiResult<CountryMappingInfo, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getDailyLivingAreas(): ApiResult<List<DailyLivingArea>, CommonCode>

    /**
     * Despite the singular name, this returns a list of ReferencePlace.
     */
    @Throws(NoSuchMethodException::class)
    fun getReferencePlace(placeCategory: PlaceCategory): ApiResult<List<ReferencePlace>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getReferencePlaces(): ApiResult<List<ReferencePlace>, CommonCode>

    /**
     * Each register method takes a callback with no arguments, so it only signals that something
     * changed. The changed data must then be read again.
     */
    fun registerAnalyzedCarListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    fun registerAnalyzedPlaceListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    fun registerAnalyzedWifiListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    fun registerCountryMappingListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    fun registerDailyLivingAreaListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    /**
     * Returns the receiver as SUCCESS data, like the other registrations.
     */
    fun registerReferencePlaceListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}
