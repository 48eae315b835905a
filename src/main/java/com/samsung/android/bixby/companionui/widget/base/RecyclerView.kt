/*
 * A base list view that starts with a LinearLayoutManager and adds bottom padding unless the
 * defaultPaddingBottomEnabled attribute (default true) is false. Every layout manager change
 * re-applies the sesl scroll settings and the go-to-top listener. A touch during a fling stops the
 * fling. Smooth scrolls go through a CenteringSmoothScroller. scrollToTop first jumps closer to
 * the top when the list is far down.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import androidx.recyclerview.widget.seslSetOnGoToTopClickListener
import androidx.recyclerview.widget.seslSetRecoilEnabled
import androidx.recyclerview.widget.smoothScrollToPositionJumpIfNeeded
import com.samsung.android.bixby.agent.authentication.accountlinker.CallbackDispatcher
import com.samsung.android.bixby.companionui.CompanionUiStyleableIds
import com.samsung.android.bixby.companionui.DimenResources

open class RecyclerView : androidx.recyclerview.widget.RecyclerView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The setLayoutManager override below runs here. A subclass that sets another layout
        // manager later runs it again.
        layoutManager = LinearLayoutManager(context)

        val attributes =
            context.theme.obtainStyledAttributes(
                attrs,
                CompanionUiStyleableIds.RecyclerView,
                0,
                0,
            )
        // The recycle is in finally, so the TypedArray is returned even if reading the attribute
        // throws.
        val isEnabled =
            try {
                attributes.getBoolean(CompanionUiStyleableIds.RecyclerView_defaultPaddingBottomEnabled, true)
            } finally {
                attributes.recycle()
            }
        if (isEnabled) {
            // Start, top and end padding are kept, and only bottom padding is replaced.
            // clipToPadding false lets rows scroll through that padding.
            setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                context.resources.getDimensionPixelSize(DimenResources.companionui_list_default_bottom_padding),
            )
            clipToPadding = false
        }
    }

    /**
     * Despite its name, this is the last visible adapter position. For a staggered grid it is the
     * highest position across spans: spans ending at [7, 9] give 9. Any other layout manager gives
     * -1.
     */
    val scrollOffset: Int
        get() {
            val layoutManager = layoutManager
            return if (layoutManager is LinearLayoutManager) {
                layoutManager.findLastVisibleItemPosition()
            } else if (layoutManager is StaggeredGridLayoutManager) {
                val lastPositions = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(lastPositions)
                lastPositions.maxOrNull() ?: -1
            } else {
                -1
            }
        }

    /**
     * Twice the number of attached children; for example, 6 children give 12.
     */
    private val targetJumpPosition: Int
        get() = (layoutManager?.childCount ?: 0) * 2

    final override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // A down event during a fling stops it before interception is decided, so a tap halts the
        // list.
        if (e?.action == MotionEvent.ACTION_DOWN && scrollState == SCROLL_STATE_SETTLING) {
            stopScroll()
        }
        return super.onInterceptTouchEvent(e)
    }

    open fun setItems(items: List<AppendableTextItem>?) {
        // The adapter must be an ItemListAdapter; a null list is ignored, and otherwise the update
        // is diffed.
        items?.let { (adapter as ItemListAdapter).setItemList(it) }
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)

        seslSetFillBottomEnabled(false)
        seslSetRecoilEnabled(true)
        seslSetGoToTopEnabled(true)

        seslSetOnGoToTopClickListener(CallbackDispatcher(this, 8))
    }

    final override fun smoothScrollToPosition(position: Int) {
        // With no layout manager nothing scrolls; otherwise the scroller is started on the given
        // position.
        val centeringSmoothScroller = CenteringSmoothScroller(context)
        centeringSmoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(centeringSmoothScroller)
    }

    companion object {
        @JvmStatic
        fun scrollToTop(view: RecyclerView) {
            val jumpPosition = view.targetJumpPosition
            if (view.scrollOffset > jumpPosition) {
                view.smoothScrollToPositionJumpIfNeeded(jumpPosition)
            }
            view.smoothScrollToPosition(0)
        }
    }
}
