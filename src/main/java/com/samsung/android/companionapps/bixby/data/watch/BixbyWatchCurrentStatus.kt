/*
 * Whether the watch is locked; a missing field reads as unlocked.
 */
package com.samsung.android.companionapps.bixby.data.watch

import kotlinx.serialization.Serializable

@Serializable
data class BixbyWatchCurrentStatus(
    val isDeviceLocked: Boolean = false,
)
