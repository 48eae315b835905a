package com.samsung.android.companionservice.watchapps.common.data

import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants

/**
 * How WatchAppsMessageSender throttles a request: requests under the same id within
 * throttleTimeInMillis of the first are dropped. NOT_IN_USE turns throttling off.
 */
data class WatchAppsMessageSenderThrottleOption(
    val throttleId: WatchAppsConstants.WatchAppsMessageThrottleId,
    val throttleTimeInMillis: Long,
)
