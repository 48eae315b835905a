/*
 * Holds a heartbeat ping tagged HEARTBEAT_PING with one epochInSecond timestamp; Builder stages
 * the value and build() copies it onto a new instance, since the setter is private.
 */
package com.samsung.android.companionservice.cmc.companion.gson

import com.google.gson.annotations.SerializedName

class GsonHeartbeatPing : GsonMessage(GsonMessage.Action.HEARTBEAT_PING) {

    @SerializedName("epochInSecond")
    var epochInSecond: Long = 0L
        private set

    override fun toString(): String = "${super.toString()} epochInSecond=$epochInSecond"

    class Builder {
        private var epochInSecond: Long = 0L

        fun epochInSecond(epochInSecond: Long) = apply { this.epochInSecond = epochInSecond }

        fun build() = GsonHeartbeatPing().also {
            it.epochInSecond = epochInSecond
        }
    }
}
