/*
 * Declares the smombie event API: six read methods that return one event or a list of events, plus
 * registration of a broadcast listener. Every result is an ApiResult that pairs the payload with a
 * CommonCode.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.event

import android.content.BroadcastReceiver

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model.SmombieEvent

internal interface SmombieEventModule: UsingUri {
    @Throws(NoSuchMethodException::class)
    fun readSmombieEvent(id: Long): ApiResult<SmombieEvent?, CommonCode>
    @Throws(NoSuchMethodException::class)
    fun readAllSmombieEvents(): ApiResult<List<SmombieEvent>, CommonCode>
    @Throws(NoSuchMethodException::class)
    fun readSmombieEventListByTime(timeRange: String): ApiResult<List<SmombieEvent>, CommonCode>
    @Throws(NoSuchMethodException::class)
    fun readLastSmombieEvent(): ApiResult<SmombieEvent?, CommonCode>
    @Throws(NoSuchMethodException::class)
    fun readLastSmombieEventForTpoContextEvent(): ApiResult<SmombieEvent?, CommonCode>
    @Throws(NoSuchMethodException::class)
    fun readLastWalkingEventForTpoContextEvent(): ApiResult<SmombieEvent?, CommonCode>
    /**
     * The callback takes no arguments, so it carries no event data. Callers must fetch events with
     * the read methods after it fires.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}
