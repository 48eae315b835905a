/*
 * Models the RESPONSE_RESULT message, which reports whether the request named by request_id
 * succeeded and, optionally, a cause. Builder collects the three fields and build() copies them
 * onto a new instance; the class is open, so it can be subclassed.
 */
package com.samsung.android.companionservice.cmc.companion.gson

import com.google.gson.annotations.SerializedName

open class GsonResult : GsonMessage(GsonMessage.Action.RESPONSE_RESULT) {

    @SerializedName("is_successful")
    var isSuccessful: Boolean = false
        private set

    @SerializedName("request_id")
    var requestId: Int = 0
        private set

    @SerializedName("cause")
    var cause: String? = null
        private set

    /**
     * The cause part is appended only when cause is neither null nor empty, e.g. request 3 with no
     * cause prints "RESPONSE_RESULT reqId=3 isSuccessful=false".
     */
    override fun toString(): String = "${super.toString()}" +
            " reqId=$requestId isSuccessful=$isSuccessful" +
            (if (cause.isNullOrEmpty().not()) " cause=$cause" else "")

    class Builder {
        private var isSuccessful: Boolean = false
        private var requestId: Int = 0
        private var cause: String? = null

        fun isSuccessful(isSuccessful: Boolean) = apply { this.isSuccessful = isSuccessful }

        fun requestId(requestId: Int) = apply { this.requestId = requestId }

        fun cause(cause: String?) = apply { this.cause = cause }

        fun build() = GsonResult().also {
            it.requestId = requestId
            it.isSuccessful = isSuccessful
            it.cause = cause
        }
    }
}
