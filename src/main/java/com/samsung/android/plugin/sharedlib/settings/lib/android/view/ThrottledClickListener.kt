/*
 * Wraps a click listener so clicks under 500 ms after the last accepted one are dropped.
 * lastClickTime lives in the companion object, so every instance shares one window.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.android.view

import android.os.SystemClock
import android.view.View

import androidx.browser.trusted.c

class ThrottledClickListener(private val listener: View.OnClickListener) : View.OnClickListener {
    companion object {
        private const val PERIOD_MILLIS = 500L
        private var lastClickTime: Long = 0
    }

    override fun onClick(view: View?) {
        val curTime = SystemClock.uptimeMillis()
        // Accepted at 1000, a click at 1300 is dropped and 1500 passes, since only accepted clicks
        // move lastClickTime.
        if (curTime - lastClickTime >= PERIOD_MILLIS) {
            listener.onClick(view)
            lastClickTime = curTime
        } else {
            c.z(
                c.o(curTime, "onClick() : ignored (curTime=", ", lastClickTime=").append(lastClickTime)
                    .append(", ").append(view),
                ")",
                "ThrottledClickListener"
            )
        }
    }
}
