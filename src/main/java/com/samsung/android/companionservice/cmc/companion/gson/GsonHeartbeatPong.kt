/*
 * Holds the heartbeat pong reply, tagged HEARTBEAT_PONG, with a timestamp and an optional Bounce
 * reason. Builder collects both values and build() copies them onto a new instance, because the
 * setters are private.
 */
package com.samsung.android.companionservice.cmc.companion.gson

import com.google.gson.annotations.SerializedName

class GsonHeartbeatPong : GsonMessage(GsonMessage.Action.HEARTBEAT_PONG) {

    @SerializedName("epochInSecond")
    var epochInSecond: Long = 0L
        private set

    @SerializedName("bounce")
    var bounce: Bounce? = null
        private set

    /**
     * The bounce appears as its bare enum name with no label, or as null when it was never set,
     * e.g. "HEARTBEAT_PONG epochInSecond=5 null".
     */
    override fun toString(): String = "${super.toString()}" +
            " epochInSecond=$epochInSecond" +
            " $bounce"

    enum class Bounce {
        BOUNCED,
        NOISE_DEVICE_DEACTIVATED
    }

    class Builder {
        private var epochInSecond: Long = 0L
        private var bounce: Bounce? = null

        fun epochInSecond(epochInSecond: Long) = apply { this.epochInSecond = epochInSecond }
        fun bounce(bounce: Bounce) = apply { this.bounce = bounce }

        fun build() = GsonHeartbeatPong().also {
            it.epochInSecond = epochInSecond
            it.bounce = bounce
        }
    }

}
