/*
 * Holds one action request for Gson: target uuids, a type string, action time, optional data and
 * snooze time.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName

/**
 * As a plain class, equals compares references, not field values.
 */
class ActionRequestModel(
    @SerializedName("uuidList")
    var uuidList: List<String>?,
    @SerializedName("type")
    var type: String,
    @SerializedName("action_time")
    var actionTime: Long,
    @SerializedName("data")
    var data: String?,
    @SerializedName("snooze_time")
    var snoozeTime: Long
)
