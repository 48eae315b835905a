/*
 * Describes the sync operation payload as a Gson-mapped model whose seven fields take their JSON
 * names from SyncContract.SyncOperationKey.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a message without a key parses with that field null, and Gson by
 * default omits null fields when writing.
 */
data class SyncOperationRequestModel(
    @SerializedName(SyncContract.SyncOperationKey.CHANGED)
    var changed: Boolean?,
    @SerializedName(SyncContract.SyncOperationKey.DATA_CLEARED)
    var dataCleared: Boolean?,
    @SerializedName(SyncContract.SyncOperationKey.NEED_FULL_SYNC)
    var needFullSync: Boolean?,
    @SerializedName(SyncContract.SyncOperationKey.LAST_SYNC_TIME)
    var lastSyncTime: Long?,
    @SerializedName(SyncContract.SyncOperationKey.P_REMINDER_APP_VERSION)
    var phoneAppVersion: Int?,
    @SerializedName(SyncContract.SyncOperationKey.C_REMINDER_SYNC_VERSION)
    var companionSyncVersion: Int?,
    @SerializedName(SyncContract.SyncOperationKey.W_REMINDER_APP_VERSION)
    var watchAppVersion: Int?
)
