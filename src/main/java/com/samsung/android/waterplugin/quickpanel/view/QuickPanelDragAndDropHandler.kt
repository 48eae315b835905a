package com.samsung.android.waterplugin.quickpanel.view

import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelUIConstant

/**
 * Turns the page of the quick panel grid while a dragged panel is held at its left or right edge,
 * so a panel can be moved to another page: after [QuickPanelUIConstant.EDGE_HOLD_DURATION] at an
 * edge the grid scrolls one page that way.
 */
class QuickPanelDragAndDropHandler(private val viewPager: QuickPanelGridViewPager) {

    private val TAG = "QuickPanelDragAndDropHandler"
    private var heldEdge = -1
    private val edgeRunnable = SettingsActionRunnable(this, 3)

    /** The dragged panel is at [edge] (EDGE_LEFT or EDGE_RIGHT), or at neither (-1). */
    fun onDragAtEdge(edge: Int) {
        if (edge == heldEdge) return
        viewPager.removeCallbacks(edgeRunnable)
        heldEdge = edge
        if (edge >= 0) viewPager.postDelayed(edgeRunnable, QuickPanelUIConstant.EDGE_HOLD_DURATION)
    }

    fun stop() {
        viewPager.removeCallbacks(edgeRunnable)
        heldEdge = -1
    }

    companion object {
        @JvmStatic
        fun runPostedAction(handler: QuickPanelDragAndDropHandler) {
            val pager = handler.viewPager
            val forward = (handler.heldEdge == QuickPanelUIConstant.EDGE_RIGHT) != pager.mUISettings.rtlEnabled
            val page = (pager.mCurrentPage + if (forward) 1 else -1).coerceIn(0, pager.mPageCount - 1)
            QPLog.I(handler.TAG, "runPostedAction()", "edge: ${handler.heldEdge} page: $page")
            handler.heldEdge = -1
            if (page != pager.mCurrentPage) pager.scrollHandler.scrollToItem(page, true, 0, true, pager)
        }
    }
}
