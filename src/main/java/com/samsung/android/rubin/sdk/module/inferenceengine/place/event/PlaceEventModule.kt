/*
 * Declares the place-event reads and listeners a module implementation serves. There are four
 * event kinds: AltPlaceEvent, CountryEvent, DailyLivingAreaEvent and CurrentPlaceEvent. Each kind
 * has a list read with and without a Long starting point, a read of its last event, and a listener
 * registration. Reads return ApiResult with CommonCode and declare NoSuchMethodException.
 * Registrations hand back the BroadcastReceiver so the caller can keep it.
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
import com.samsung.android.rubin.sdk.common.UsingUri

/** What the module implementations of this API serve. */
interface PlaceEventModule : UsingUri {
    /**
     * Takes a Long starting point. The overload below takes no argument.
     */
    @Throws(NoSuchMethodException::class)
    fun getAltPlaceEvents(from: Long): ApiResult<List<AltPlaceEvent>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getAltPlaceEvents(): ApiResult<List<AltPlaceEvent>, CommonCode>

    /**
     * Pairs with the overload below in the same way as the AltPlaceEvent reads.
     */
    @Throws(NoSuchMethodException::class)
    fun getCountryEvents(from: Long): ApiResult<List<CountryEvent>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getCountryEvents(): ApiResult<List<CountryEvent>, CommonCode>

    /**
     * Same pattern, for daily living area events.
     */
    @Throws(NoSuchMethodException::class)
    fun getDailyLivingAreaEvents(from: Long): ApiResult<List<DailyLivingAreaEvent>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getDailyLivingAreaEvents(): ApiResult<List<DailyLivingAreaEvent>, CommonCode>

    /**
     * Same pattern, for current place events, whose model is CurrentPlaceEvent.
     */
    @Throws(NoSuchMethodException::class)
    fun getPlaceEvents(from: Long): ApiResult<List<CurrentPlaceEvent>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getPlaceEvents(): ApiResult<List<CurrentPlaceEvent>, CommonCode>

    /**
     * Unlike the three last-event reads below, the data type here is not nullable, so a SUCCESS
     * always holds an AltPlaceEvent.
     */
    @Throws(NoSuchMethodException::class)
    fun getLastAltPlaceEvent(): ApiResult<AltPlaceEvent, CommonCode>

    /**
     * A SUCCESS may hold null here, so callers must handle a null event.
     */
    @Throws(NoSuchMethodException::class)
    fun getLastCountryEvent(): ApiResult<CountryEvent?, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getLastDailyLivingAreaEvent(): ApiResult<DailyLivingAreaEvent?, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getLastPlaceEvent(): ApiResult<CurrentPlaceEvent?, CommonCode>

    /**
     * onReceived is the callback for changes. The returned receiver is what the caller later
     * passes to unregisterReceiver.
     */
    fun registerAltPlaceEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    fun registerCountryEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    fun registerDailyLivingAreaEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    /**
     * Same shape as the three registrations above, for current place events.
     */
    fun registerPlaceEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}
