/*
 * Gson-mapped request message holding a message id, a numeric message type and a device info
 * string; every field is nullable and defaults to null.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceInfoRequestFormat (
    @SerializedName("msgId")
    var msgId: String? = null,

    @SerializedName("msgType")
    var msgType: Int? = null,

    @SerializedName("deviceInfo")
    var deviceInfo: String? = null
)
