/*
 * Forwards a click only when more than 500 ms of uptime have passed since the last forwarded
 * click, and logs each dropped one.
 */
package com.samsung.android.plugin.sharedlib.settings.ui

import android.os.SystemClock
import android.view.View
import com.samsung.android.plugin.sharedlib.settings.log.Log

class DuplicateSkipClickListener(
    private val listener: View.OnClickListener
) : View.OnClickListener {
    companion object {
        private const val TAG = "DuplicateSkipClickListener"
        private const val CLICK_INTERVAL = 500L
    }

    private var lastClickMillis = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.uptimeMillis()
        // Dropped clicks don't move the window: of clicks at 1000, 1300 and 1600, the first and
        // third are forwarded.
        if (now - lastClickMillis > CLICK_INTERVAL) {
            lastClickMillis = now
            listener.onClick(v)
            return
        }
        Log.w("$TAG", "onClick() : skipped : $v")
    }
}
