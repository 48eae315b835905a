package com.samsung.android.rubin.sdk.module.inferenceengine.trip.model

import com.samsung.android.rubin.sdk.common.ContractKey

/** A row of the Runestone provider, read field by field through [ContractKey]; every field has a default. */
data class TripLocation(
    @ContractKey(key = "_id") val id: Long = -1L,
    @ContractKey(key = "time") val time: Long = -1L
)
