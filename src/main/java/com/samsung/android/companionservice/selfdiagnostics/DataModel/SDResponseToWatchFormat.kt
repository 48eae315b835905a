/*
 * Builds a test-result message for the watch: type defaulting to 3005, message id, test item name
 * and a nullable nested status.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class SDResponseToWatchFormat(
    @SerializedName("msgType")
    var msgResType: Int = 3005,
    @SerializedName("msgId")
    var msgID: String? = null,
    @SerializedName("testItem")
    var testItem: String? = null,
    @SerializedName("testResult")
    var testResult: SDTestResultFormat? = null
)
