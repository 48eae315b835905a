/*
 * Runs posted work at once while the RecyclerView is idle and holds it in a first-in, first-out
 * queue while the view scrolls. A scroll listener added at construction tracks the state. When the
 * state returns to idle, the listener drains the queue and runs the held work on its own thread.
 * With a null view no listener exists and scrolling stays false, so each post runs immediately.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.uihelper

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.util.LinkedList

/**
 * RecyclerViewScrollAwaiter post the given runnable when the [scrollView] is not scrolling
 */
class RecyclerViewScrollAwaiter(val scrollView: RecyclerView?) {
    private val TAG = "NestedScrollViewAwaiter"
    private var scrolling = false
    private val queue = LinkedList<Runnable>()

    init {
        scrollView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Dragging and settling both count as scrolling.
                onScrollingChanged(isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        }) ?: WFLog.e(TAG, "scrollView == null")
    }

    private fun onScrollingChanged(isScrolling: Boolean) {
        LogUtils.watchfaceDebugBool("onScrollingChanged() : ", TAG, isScrolling)
        scrolling = isScrolling
        if (isScrolling.not()) runQueue()
    }

    @Synchronized
    private fun queueing(runnable: Runnable) {
        WFLog.d(TAG, "queueing() : $runnable")
        queue.add(runnable)
    }

    private fun run(runnable: Runnable) {
        WFLog.d(TAG, "run() : $runnable")
        runnable.run()
    }

    @Synchronized
    private fun runQueue() {
        WFLog.d(TAG, "runQueue()")
        while (queue.isNotEmpty()) {
            // Each runnable is removed before it runs, so one that throws leaves the later ones
            // queued.
            queue.poll()?.let(::run)
        }
    }

    fun post(runnable: Runnable) {
        WFLog.d(TAG, "post() : $runnable")
        when (scrolling) {
            true -> queueing(runnable)
            // Runs on the caller's thread rather than being posted to the view.
            false -> run(runnable)
        }
    }
}
