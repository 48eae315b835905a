/*
 * Drops repeated taps so onSingleClick runs at most once per 600 ms window. It does this with a
 * time gap check against the previous tap and a flag that a delayed reset clears.
 */
package com.samsung.android.waterplugin.activity

import android.os.Handler
import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {

    companion object {
        const val MIN_CLICK_INTERVAL: Long = 600

        /** The interval after a handled tap is over: the next tap is taken again. */
        @JvmStatic
        fun resetViewClicked(listener: OnSingleClickListener) {
            listener.isViewClicked = false
        }
    }

    private var mLastClickTime: Long = 0
    private var isViewClicked = false

    abstract fun onSingleClick(v: View?)

    override fun onClick(v: View) {

        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - mLastClickTime
        // Updated even for dropped taps. Taps at 1000, 1500 and 2000 ms each come 500 ms after the
        // previous one, so every tap after the first is rejected.
        mLastClickTime = currentClickTime
        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return
        }

        // Set before onSingleClick runs and cleared 600 ms later on the Handler's thread, blocking
        // taps in between.
        if(isViewClicked){
            return
        } else {
            isViewClicked = true
            startTimer()
            onSingleClick(v)
        }
    }

    private fun startTimer() {
        val handler = Handler()
        handler.postDelayed({ resetViewClicked(this) }, MIN_CLICK_INTERVAL)
    }

}
