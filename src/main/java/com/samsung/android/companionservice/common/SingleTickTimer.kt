/*
 * Calls onExpired once after the given time, because the tick interval equals the total duration.
 */
package com.samsung.android.companionservice.common

import android.os.CountDownTimer

abstract class SingleTickTimer(timeInMilli: Long) : CountDownTimer(timeInMilli, timeInMilli) {
    abstract fun onExpired()
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        onExpired()
    }
}
