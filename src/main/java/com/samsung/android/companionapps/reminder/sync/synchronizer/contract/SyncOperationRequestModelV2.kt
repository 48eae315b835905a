/*
 * Gson-mapped version-two sync operation payload with a change flag and a V2 support flag.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName

/**
 * isSupportV2 is non-null, so unlike changed it is written even when false.
 */
data class SyncOperationRequestModelV2(
    @SerializedName(SyncContract.SyncOperationKey.CHANGED)
    var changed: Boolean?,
    @SerializedName(SyncContract.SyncOperationKey.IS_SUPPORT_V2)
    var isSupportV2: Boolean
)
