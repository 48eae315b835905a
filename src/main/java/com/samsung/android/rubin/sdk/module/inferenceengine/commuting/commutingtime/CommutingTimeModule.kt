/*
 * Declares the calls for reading commuting and commuting-time events and for registering change
 * listeners, each returning an ApiResult with a CommonCode status; implementations also expose the
 * URIs they read through UsingUri.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingtime

import android.content.BroadcastReceiver

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingTimeEvent

interface CommutingTimeModule : UsingUri {
    @Throws(NoSuchMethodException::class)
    fun getCommutingEvents(): ApiResult<List<CommutingEvent>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getCommutingTimeEvents(): ApiResult<List<CommutingTimeEvent>, CommonCode>

    /**
     * onReceived takes no arguments, so a listener learns only that something changed and must
     * query again to see what.
     */
    fun registerCommutingEventListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    fun registerCommutingTimeEventListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Lists one implementation class, V15CommutingTimeModule, as a Class object rather than an
 * instance.
 */
val commutingTimeModules: List<Class<out CommutingTimeModule>> = listOf(
    V15CommutingTimeModule::class.java
)
