/*
 * Maps a stop-test request from JSON keys msgId, msgType and testItem; any absent field stays
 * null.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class SDStopTestRequestFormat(
    @SerializedName("msgId")
    var msgId: String? = null,
    @SerializedName("msgType")
    var msgType: Int? = null,
    @SerializedName("testItem")
    var testItem: String? = null
)
