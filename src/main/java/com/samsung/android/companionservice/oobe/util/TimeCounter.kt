package com.samsung.android.companionservice.oobe.util

import java.time.Duration
import java.time.Instant

class TimeCounter {
    var startTime: Instant? = null
    var endTime: Instant? = null

    fun start() {
        startTime = Instant.now()
    }

    fun end() {
        endTime = Instant.now()
    }

    /**
     * Expects start() then end(); with only start() called the result is negative, about minus the
     * milliseconds since the epoch.
     */
    fun getDuration(): Long {
        return Duration.between(
            startTime ?: Instant.EPOCH, // If startTime is null, use epoch
            endTime ?: Instant.EPOCH   // If endTime is null, use epoch
        ).toMillis()
    }
}
