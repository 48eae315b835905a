/*
 * Maps a FOTA update response with message id, type and a plain string result, all nullable.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class SDWatchFotaUpdateResponseFormat(
    @SerializedName("msgId")
    var msgId: String? = null,
    @SerializedName("msgType")
    var msgType: Int? = null,
    @SerializedName("result")
    var result: String? = null
)
