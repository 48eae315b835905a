/*
 * Holds the sync validation check request as a Gson-serializable record. Each property is bound to
 * a snake_case JSON key through @SerializedName, so renaming a Kotlin property keeps the wire
 * format, while editing a key string changes the JSON the other side must parse.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName

/**
 * lastSyncTime is the only property without a default, so every construction must supply it; both
 * flags start false and every version field starts null.
 */
data class SyncValidationCheckRequestModel(
    @SerializedName("data_cleared") var dataCleared: Boolean = false,
    @SerializedName("need_full_sync") var needFullSync: Boolean = false,
    @SerializedName("last_sync_time") var lastSyncTime: Long,
    @SerializedName("phone_app_version") var phoneAppVersion: Int? = null,
    @SerializedName("c_rm_app_version") var companionAppVersion: Int? = null,
    @SerializedName("c_rm_app_version_name") var companionAppVersionName: String? = null,
    @SerializedName("watch_app_version") var watchAppVersion: Int? = null,
    @SerializedName("p_rm_spec_version") var phoneSpecVersion: Int? = null,
    @SerializedName("c_rm_spec_version") var companionSpecVersion: Int? = null,
    @SerializedName("companion_version") var companionSyncVersion: Int? = null,
    @SerializedName("w_rm_sync_version") var watchSyncVersion: Int? = null
)
