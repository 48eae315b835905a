/*
 * A RecyclerView that starts with a vertical LinearLayoutManager and halts a running fling when a
 * finger touches down. Every layout manager assignment, the constructor's included, passes through
 * the setLayoutManager override, which disables bottom fill and makes the background transparent.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import com.samsung.android.companionapps.bixby.util.BLog

class QuickCommandRecyclerView : RecyclerView {
    companion object {
        private const val TAG = "QuickCommandRecyclerView"
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : super(context, attrs, defStyle) {
        layoutManager = LinearLayoutManager(context)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN &&
            scrollState == SCROLL_STATE_SETTLING
        ) {
            BLog.i(TAG, "occurred touch down while fling")
            // Stopping the settling scroll first means the new touch starts on a still list; the
            // event then goes on to RecyclerView as usual.
            stopScroll()
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // Turn off the bottom fill and keep the background transparent.
        seslSetFillBottomEnabled(false)
        // The constructor assigns a layout manager after super has applied XML attributes, so any
        // background set in XML is replaced.
        setBackgroundColor(Color.TRANSPARENT)
    }
}
