package com.samsung.android.rubin.sdk.module.inferenceengine.driving.event

import android.content.BroadcastReceiver

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.driving.model.DrivingEvent

/**
 * DrivingEvent Interface
 *
 */
interface DrivingEventModule : UsingUri {
    /** Get a collection of Driving event.
     */
    @Throws(NoSuchMethodException::class)
    fun getDrivingEvents(): ApiResult<List<DrivingEvent>, CommonCode>

    /** Get a collection of Driving event from the specific time sorted by id.
     *
     * @param from [Long] timestamp from which events are returned
     */
    @Throws(NoSuchMethodException::class)
    fun getDrivingEvents(from: Long): ApiResult<List<DrivingEvent>, CommonCode>

    /**
     * Get the latest driving event.
     */
    @Throws(NoSuchMethodException::class)
    fun getLastDrivingEvent(): ApiResult<DrivingEvent?, CommonCode>

    /** Register a listener on driving events table changes. This will use [android.content.BroadcastReceiver] internally.
     *
     * @param onReceived [Function0] will be fired when a change happens
     */
    fun registerListener(
        onReceived: () -> Unit
    ): ApiResult<BroadcastReceiver, CommonCode>
}
