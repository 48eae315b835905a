package com.samsung.android.waterplugin.fmp

import android.os.CountDownTimer

/**
 * The phone search of the find-my-phone alert: its timer, and the end of the alert as time over
 * when the timer runs out.
 */
class PhoneSearchManager(private val holder: FmpActivityHolder) {

    var timer: CountDownTimer? = null

    fun stopPhoneSearchTimer() {
        timer?.cancel()
        timer = null
    }

    /** The search ran out of time: the alert ends. */
    fun onTimeOver() {
        FmpLogger.logInfo("TimerManager", "phone searching timer expired")
        timer = null
        holder.activity.finishFmp(TaskObserver.REASON_TIME_OVER)
    }
}
