/*
 * Gson-mapped error body holding only a result code and message.
 */
package com.samsung.android.companionservice.service.pay.server.model

import com.google.gson.annotations.SerializedName

class EnablerErrorResponse(
    @SerializedName("resultCode") var resultCode: String,
    @SerializedName("resultMessage") var resultMessage: String
)
