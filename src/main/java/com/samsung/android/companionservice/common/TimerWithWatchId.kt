/*
 * Counts down once for time seconds (time 3 becomes 3000 ms) and then hands the stored watch id to
 * onExpired. Ticks do nothing, and nothing here starts the timer.
 */
package com.samsung.android.companionservice.common

import android.os.CountDownTimer

abstract class TimerWithWatchId(time: Long, val watchId: String?) : CountDownTimer(time * 1000, time * 1000) {
    abstract fun onExpired(watchId: String?)

    override fun onTick(p0: Long) = Unit

    override fun onFinish() {
        onExpired(watchId)
    }
}
