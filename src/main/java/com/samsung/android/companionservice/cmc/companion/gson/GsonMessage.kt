/*
 * Base for the JSON messages in this package: each subclass passes its fixed Action to the
 * constructor, and Gson writes it under the action key.
 */
package com.samsung.android.companionservice.cmc.companion.gson

import com.google.gson.annotations.SerializedName

open class GsonMessage(
    @SerializedName("action")
    val action: Action,
) {

    override fun toString(): String = "$action"

    enum class Action {
        REQUEST_ENROLL,
        REQUEST_ACTIVATION_STATE,
        RESPONSE_RESULT,
        HEARTBEAT_PING,
        HEARTBEAT_PONG,
    }
}
