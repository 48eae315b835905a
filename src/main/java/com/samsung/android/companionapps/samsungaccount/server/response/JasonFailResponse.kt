/*
 * Turns a JSON error body into an object whose three nullable strings Gson fills from the keys
 * error, error_description and error_code. The setters are private, so outside code can only read
 * the fields.
 */
package com.samsung.android.companionapps.samsungaccount.server.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.message.common.MessageLog

class JasonFailResponse {
    @SerializedName("error")
    var error: String? = null
        private set
    @SerializedName("error_description")
    var errorDescription: String? = null
        private set
    @SerializedName("error_code")
    var errorCode: String? = null
        private set

    companion object {
        private const val TAG = "JasonFailResponse"

        /**
         * A parse failure is logged with its message and returns null instead of throwing.
         */
        fun fromJSON(json: String?): JasonFailResponse? {
            return runCatching {
                Gson().fromJson(json, JasonFailResponse::class.java) }
                .onFailure { MessageLog.logError("fromJSON: ", it.message, TAG) }
                .getOrNull()
        }
    }
}
