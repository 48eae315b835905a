/*
 * Gson-mapped reset message using camelCase keys msgId and msgType, unlike the snake_case msg_id
 * of the other messages, with data nesting an FMWResetWatchData.
 */
package com.samsung.android.companionservice.fmw.messages

import com.google.gson.annotations.SerializedName

/**
 * {"msgId":"reset","msgType":1,"data":{"type":0}}
 */
class FMWResetWatchReq {

    @SerializedName("msgId")
    var msgId = "reset"

    @SerializedName("msgType")
    var msgType = 1

    @SerializedName("data")
    var data = FMWResetWatchData()

    override fun toString(): String {
        return "[msgId = $msgId, msgType = $msgType, data = $data]"
    }
}
