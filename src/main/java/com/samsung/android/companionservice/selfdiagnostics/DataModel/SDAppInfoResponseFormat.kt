/*
 * Gson-mapped reply carrying a message id and type, plus an SDAppInfoResultFormat result that
 * stays null until set.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class SDAppInfoResponseFormat (
    @SerializedName("msgId")
    var msgId: String? = null,

    @SerializedName("msgType")
    var msgType: Int? = null,

    @SerializedName("result")
    var result: SDAppInfoResultFormat? = null
)
