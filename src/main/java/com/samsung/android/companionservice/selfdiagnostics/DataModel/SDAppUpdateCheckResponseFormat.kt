/*
 * Builds an update-check response envelope whose type defaults to 3002 and whose result is never
 * null, starting empty.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class SDAppUpdateCheckResponseFormat(
    @SerializedName("msgType")
    var msgResType: Int = 3002,
    @SerializedName("msgId")
    var msgID: String? = null,
    @SerializedName("result")
    var result: SDAppUpdateCheckResultFormat = SDAppUpdateCheckResultFormat()
)
