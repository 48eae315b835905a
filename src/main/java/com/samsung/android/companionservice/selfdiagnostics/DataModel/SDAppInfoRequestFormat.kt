/*
 * Gson-mapped request carrying only a message id and a numeric message type, both null by default.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class SDAppInfoRequestFormat (
    @SerializedName("msgId")
    var msgId: String? = null,

    @SerializedName("msgType")
    var msgType: Int? = null,
)
