/*
 * Declares the contract for queuing single collection logs and sending them to a provider, and
 * lists the implementation classes available.
 */
package com.samsung.android.rubin.sdk.module.generalcollection.realtime

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalcollection.CollectionResultCode
import com.samsung.android.rubin.sdk.module.generalcollection.model.SingleCollectionLog

internal interface RealtimeCollection: UsingUri {
    fun addLog(log: SingleCollectionLog): ApiResult<Unit, CollectionResultCode>
    fun submitLog()
}

/**
 * Holds classes, not instances; only the 3.0 variant is listed.
 */
internal val realtimeCollectionModules: List<Class<out RealtimeCollection>> = listOf(V30RealtimeCollection::class.java)
