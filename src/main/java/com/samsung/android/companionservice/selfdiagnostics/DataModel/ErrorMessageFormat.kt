/*
 * Gson-mapped error message envelope holding a message id, a numeric type and a test item, and
 * wrapping an ErrorDetails that starts empty rather than null.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import com.google.gson.annotations.SerializedName

data class ErrorMessageFormat (
    @SerializedName("msgId")
    var msgId: String? = null,

    @SerializedName("msgType")
    var msgType: Int? = null,

    @SerializedName("testItem")
    var testItem: String? = null,

    @SerializedName("errorDetails")
    var errorDetails: ErrorDetails? = ErrorDetails()
)
