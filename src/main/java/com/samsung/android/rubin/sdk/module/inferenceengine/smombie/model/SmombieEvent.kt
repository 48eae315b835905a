/*
 * Models one smombie event record, with each property bound to a contract key through ContractKey.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper

/**
 * Each property has a default (-1L for numbers, UNKNOWN for the type), which an instance keeps for
 * any value not supplied. activity_type is converted by ActivityEventTypeMapper.
 */
data class SmombieEvent(
    @ContractKey(key = "_id") val id: Long = -1L,
    @ContractKey(key = "activity_type") @ContractMapper(ActivityEventTypeMapper::class) val activityType: ActivityType = ActivityType.UNKNOWN,
    @ContractKey(key = "timestamp") val timestamp: Long = -1L,
    @ContractKey(key = "activity_duration") val activityDur: Long = -1L,
    @ContractKey(key = "timezone_id") val timezone_id: Long = -1L
)
