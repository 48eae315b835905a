package com.samsung.android.rubin.sdk.module.inferenceengine.trip.event

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.model.TripEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.model.TripLocation

/**
 * The query methods can throw NoSuchMethodException when a result model class lacks a public
 * no-argument constructor. registerListener hands back the receiver it registered on the injected
 * context.
 */
interface TripEventModule : UsingUri {
    /**
     * Return last generated TripEvent.
     */
    @Throws(NoSuchMethodException::class)
    fun getLastTripEvent(): ApiResult<TripEvent?, CommonCode>

    /**
     * Return all TripEvent.
     */
    @Throws(NoSuchMethodException::class)
    fun getTripEvents(): ApiResult<List<TripEvent>, CommonCode>

    /**
     * Return TripEvent from [from].
     */
    @Throws(NoSuchMethodException::class)
    fun getTripEvents(from: Long): ApiResult<List<TripEvent>, CommonCode>

    /**
     * Return Trip Location using TripEvent id from where trip happened.
     */
    @Throws(NoSuchMethodException::class)
    fun getTripLocations(tripId: Long): ApiResult<List<TripLocation>, CommonCode>

    /**
     * Register BroadcastReceiver for receiving TripEvent.
     * @param onReceived listener for get TripEvent's data
     */
    fun registerListener(onReceived: () -> Any?): ApiResult<BroadcastReceiver, CommonCode>
}
