/*
 * An AdapterView that lays its adapter's items out as a paged grid, moves between pages with
 * horizontal swipes, and moves an item to another cell by long-pressing and dragging it. populate
 * builds one child per adapter item, plus the placeholder as the last child. onMeasure then writes
 * cell sizes, padding and direction into mUISettings, and cellRect, getPositionAt and onLayout
 * place and hit-test children from those values. Touch events go to the GestureDetector for long
 * press and tap. A horizontal drag becomes a page scroll handed to scrollHandler, while a drag
 * started by long press moves one child by translation until stopDrag. The handlers are given this
 * view, and many fields are public for that reason.
 */
package com.samsung.android.waterplugin.quickpanel.view

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.AdapterView
import android.widget.ListAdapter
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelUISettings
import com.samsung.android.waterplugin.quickpanel.util.GridViewItemPlacementListener
import com.samsung.android.waterplugin.quickpanel.util.GridViewPageChangeListener
import com.samsung.android.waterplugin.quickpanel.util.GridViewRearrangeListener
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelUIConstant
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelUIUtils
import kotlin.math.abs
import kotlin.math.max

/**
 * The quick panel editor's grid: the panel items laid out page by page (rows x columns a page,
 * pages side by side), swiped horizontally between pages, and rearranged by long-pressing an item
 * and dragging it to another cell. The scrolling and the item animations are done by
 * [QuickPanelScrollAndDragHandler] and [QuickPanelAnimationHandler], which read and set the state
 * kept here.
 */
class QuickPanelGridViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AdapterView<ListAdapter>(context, attrs, defStyle) {

    private val TAG = "QuickPanelGridViewPager"

    val scrollHandler = QuickPanelScrollAndDragHandler()
    val animationHandler = QuickPanelAnimationHandler()
    private val dragAndDropHandler = QuickPanelDragAndDropHandler(this)

    var mUISettings: QuickPanelUISettings = QuickPanelUISettings.empty
    val uiSettings: QuickPanelUISettings get() = mUISettings
    /**
     * Before the first measure mUISettings.realWidth may be 0. In that case the view width is
     * used, and it is never less than 1.
     */
    val realWidth: Int get() = if (mUISettings.realWidth > 0) mUISettings.realWidth else max(width, 1)

    /**
     * Recomputed in onMeasure and always at least 1, so the clamp to 0..mPageCount-1 in
     * onTouchEvent and runPostedAction never gets an empty range.
     */
    var mPageCount = 1
    var mCurrentPage = 0
    var mScrollState = QuickPanelUIConstant.SCROLL_STATE_IDLE
    var mLastMotionX = 0f
    private var mInitialMotionX = 0f
    private var mInitialMotionY = 0f
    var mIsBeingDragged = false
    var mIsUnableToDrag = false
    var mVelocityTracker: VelocityTracker? = null
    var mMaxOverScrollSize = 0
    /**
     * When -1, no item is being dragged. While it is 0 or more, move and up events drive the item
     * drag instead of paging, and mLastTarget holds the cell the item was last over.
     */
    var mLastDragged = -1
    var mLastTarget = -1
    var mIsChanged = false
    var mPlaceHolder: View? = null

    var pageChangeListener: GridViewPageChangeListener? = null
    var rearrangeListener: GridViewRearrangeListener? = null
    var itemPlacementListener: GridViewItemPlacementListener? = null

    private var mAdapter: ListAdapter? = null
    private val mTouchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop
    /**
     * MIN_FLING_VELOCITY is multiplied by the screen density to get pixels per second.
     */
    private val mMinimumVelocity = (QuickPanelUIConstant.MIN_FLING_VELOCITY * resources.displayMetrics.density).toInt()
    private val mMaximumVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity

    val mEndScrollRunnable = Runnable {
        setScrollState(QuickPanelUIConstant.SCROLL_STATE_IDLE)
    }

    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() = populate()
        override fun onInvalidated() = populate()
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            val position = getPositionAt(e.x + scrollX, e.y)
            // The placeholder, when present, is the last child and can't be long-pressed. For
            // example, 5 items plus a placeholder give childCount 6, and only positions 0..4 start
            // a drag.
            if (position >= 0 && position < childCount - (if (mPlaceHolder != null) 1 else 0)) {
                val child = getChildAt(position)
                // The drag starts when there is no listener or the listener returns true. Only an
                // explicit false stops it.
                if (onItemLongClickListener?.onItemLongClick(this@QuickPanelGridViewPager, child, position, position.toLong()) != false) {
                    startDrag(position)
                }
            }
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val position = getPositionAt(e.x + scrollX, e.y)
            // Returns false so a tap only plays the animation and isn't consumed.
            if (position >= 0) animationHandler.performTapAnimation(position, this@QuickPanelGridViewPager)
            return false
        }
    })

    init {
        scrollHandler.initializeScroller(context)
        // 40 dp of over-scroll, converted to pixels.
        mMaxOverScrollSize = (resources.displayMetrics.density * 40).toInt()
    }

    //######################## AdapterView ########################//

    override fun getAdapter(): ListAdapter? = mAdapter

    override fun setAdapter(adapter: ListAdapter?) {
        // The old adapter is unregistered first, so its changes no longer call populate.
        mAdapter?.unregisterDataSetObserver(dataSetObserver)
        mAdapter = adapter
        adapter?.registerDataSetObserver(dataSetObserver)
        populate()
    }

    override fun getSelectedView(): View? = if (mLastDragged >= 0) getChildAt(mLastDragged) else null

    override fun setSelection(position: Int) {
        // Converts an item position to its page. With pageSize 12, position 25 opens page 2.
        scrollHandler.scrollToItem(position / mUISettings.pageSize, false, 0, true, this)
    }

    /** Builds one child a panel item (and the placeholder of an item being added, if any). */
    private fun populate() {
        // Every data change rebuilds all children. getView is passed no view to reuse.
        removeAllViewsInLayout()
        val adapter = mAdapter ?: return
        for (i in 0 until adapter.count) {
            val child = adapter.getView(i, null, this)
            addViewInLayout(child, -1, generateDefaultLayoutParams() ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true)
        }
        // Appended after the adapter's views, so the placeholder's index equals adapter.count.
        mPlaceHolder?.let { addViewInLayout(it, -1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true) }
        animationHandler.initNewPositions(childCount)
        animationHandler.refreshAnimation(this)
    }

    //######################## Measure and layout ########################//

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val s = mUISettings
        s.realWidth = width
        s.screenWidth = width
        s.rtlEnabled = layoutDirection == LAYOUT_DIRECTION_RTL
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.quick_panel_grid_padding)
        s.leftPadding = horizontalPadding
        s.topPadding = horizontalPadding
        s.gridGapHorizontal = horizontalPadding
        s.gridGapVertical = horizontalPadding
        // Cell width is what remains after the two outer paddings and the gaps between columns.
        // With width 1000, padding 20 and 4 columns: (1000 − 40 − 60) / 4 = 225. Cells are square.
        s.gridWidth = max(0, (width - 2 * horizontalPadding - (s.colCount - 1) * s.gridGapHorizontal) / s.colCount)
        s.gridHeight = s.gridWidth
        s.childCount = childCount
        // Rounds up. 13 children with pageSize 12 give 2 pages, and 0 children still give 1.
        mPageCount = max(1, (childCount + s.pageSize - 1) / s.pageSize)
        for (i in 0 until childCount) {
            getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec(s.gridWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(s.gridHeight, MeasureSpec.EXACTLY)
            )
        }
        // Only rowCount rows are needed, because the other pages sit beside the first, not below
        // it.
        val height = 2 * s.topPadding + s.rowCount * s.gridHeight + (s.rowCount - 1) * s.gridGapVertical
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val rect = cellRect(i)
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    override fun computeScroll() {
        scrollHandler.computeScroll(this)
    }

    //######################## Touch ########################//

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The detector is fed here too, so a long press is seen even when a child handles the
        // events.
        gestureDetector.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mInitialMotionX = ev.x
                mInitialMotionY = ev.y
                mLastMotionX = ev.x
                mIsUnableToDrag = false
                // A touch during a settling scroll stops it and continues as a drag.
                if (mScrollState == QuickPanelUIConstant.SCROLL_STATE_SETTLING) {
                    scrollHandler.abortAnimation()
                    mIsBeingDragged = true
                    setScrollState(QuickPanelUIConstant.SCROLL_STATE_DRAGGING)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - mInitialMotionX)
                val dy = abs(ev.y - mInitialMotionY)
                // Paging starts only when the horizontal move passes the touch slop, is larger
                // than the vertical move, and no item is being dragged. A vertical move past the
                // slop blocks paging until the next ACTION_DOWN.
                if (!mIsUnableToDrag && mLastDragged < 0 && dx > mTouchSlop && dx > dy) {
                    mIsBeingDragged = true
                    mLastMotionX = ev.x
                    setScrollState(QuickPanelUIConstant.SCROLL_STATE_DRAGGING)
                } else if (dy > mTouchSlop) {
                    mIsUnableToDrag = true
                }
            }
        }
        // Takes the events from the children while paging or while an item is dragged.
        return mIsBeingDragged || mLastDragged >= 0
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        // The tracker is created on first use and then kept in mVelocityTracker.
        val tracker = mVelocityTracker ?: VelocityTracker.obtain().also { mVelocityTracker = it }
        tracker.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mInitialMotionX = ev.x
                mLastMotionX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                if (mLastDragged >= 0) {
                    moveDraggedItem(ev.x, ev.y)
                } else {
                    if (!mIsBeingDragged && abs(ev.x - mInitialMotionX) > mTouchSlop) {
                        mIsBeingDragged = true
                        setScrollState(QuickPanelUIConstant.SCROLL_STATE_DRAGGING)
                    }
                    if (mIsBeingDragged) scrollHandler.performDrag(ev.x, this)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mLastDragged >= 0) {
                    stopDrag(ev.actionMasked == MotionEvent.ACTION_UP)
                } else if (mIsBeingDragged) {
                    // Velocity in pixels per second, capped at the system maximum.
                    tracker.computeCurrentVelocity(1000, mMaximumVelocity.toFloat())
                    val velocity = tracker.xVelocity.toInt()
                    val totalDelta = (ev.x - mInitialMotionX).toInt()
                    var nextPage = mCurrentPage
                    // Forward means a swipe to the left in left-to-right layouts and to the right
                    // in right-to-left layouts.
                    val forward = if (mUISettings.rtlEnabled) totalDelta > 0 else totalDelta < 0
                    // The page changes only when the move passes MIN_DISTANCE_FOR_FLING and either
                    // is fast enough or covers more than half the width. With realWidth 1080, a
                    // slow move of −600 still goes forward, since 600 > 540, provided 600 also
                    // passes MIN_DISTANCE_FOR_FLING.
                    if (abs(totalDelta) > QuickPanelUIConstant.MIN_DISTANCE_FOR_FLING &&
                        (abs(velocity) > mMinimumVelocity || abs(totalDelta) > realWidth / 2)
                    ) {
                        nextPage += if (forward) 1 else -1
                    }
                    // Keeps the page in range at the first and last pages.
                    nextPage = nextPage.coerceIn(0, mPageCount - 1)
                    scrollHandler.scrollToItem(nextPage, true, velocity, true, this)
                }
                // Reached on up or cancel for both item drags and page drags.
                scrollHandler.endDrag(this)
            }
        }
        return true
    }

    //######################## Drag and drop ########################//

    /** The cell of item [position]; in right-to-left layouts the later pages lie to the left. */
    private fun cellRect(position: Int): android.graphics.Rect {
        val rect = QuickPanelUIUtils.getRectByPosition(position, mUISettings)
        // Shifts page p's cells by −2·p·realWidth. For page 1 with realWidth 1080, that is −2160.
        if (mUISettings.rtlEnabled) rect.offset(-2 * (position / mUISettings.pageSize) * realWidth, 0)
        return rect
    }

    /**
     * x must be in content coordinates, which is why callers add scrollX. Returns the first
     * matching child, or −1 when the point lies in a gap or padding. The placeholder can match
     * too.
     */
    private fun getPositionAt(x: Float, y: Float): Int {
        for (i in 0 until childCount) {
            val rect = cellRect(i)
            if (rect.contains(x.toInt(), y.toInt())) return i
        }
        return -1
    }

    private fun startDrag(position: Int) {
        mLastDragged = position
        mLastTarget = position
        // Stops the parent from taking the touch stream while an item is dragged.
        parent?.requestDisallowInterceptTouchEvent(true)
        animationHandler.animateDragged(this, false)
    }

    private fun moveDraggedItem(x: Float, y: Float) {
        val child = getChildAt(mLastDragged) ?: return
        // Centers the child under the finger. The finger's content x minus the child's laid-out
        // left, minus half its width, gives the translation.
        child.translationX = x + scrollX - child.left - child.width / 2f
        child.translationY = y - child.top - child.height / 2f
        // The edge zone is twice the padding. With leftPadding 20, a finger within 40 px of either
        // side reports that edge, and anywhere else reports −1.
        val edgeSize = mUISettings.leftPadding * 2
        dragAndDropHandler.onDragAtEdge(
            when {
                x < edgeSize -> QuickPanelUIConstant.EDGE_LEFT
                x > width - edgeSize -> QuickPanelUIConstant.EDGE_RIGHT
                else -> -1
            }
        )
        val target = getPositionAt(x + scrollX, y)
        // Acts only when the cell under the finger changes, so the gap animation and the listener
        // run once per cell.
        if (target >= 0 && target != mLastTarget) {
            mLastTarget = target
            animationHandler.animateGap(target, this)
            // Position within its page, then row and column. With pageSize 12 and 4 columns,
            // target 18 gives index 6, row 1, column 2.
            val index = target % mUISettings.pageSize
            itemPlacementListener?.onItemMoving(index / mUISettings.colCount, index % mUISettings.colCount)
        }
    }

    /**
     * The dragged child is always put back at its laid-out place. Only an up event (drop true)
     * over a different cell rearranges, and a cancel just restores.
     */
    private fun stopDrag(drop: Boolean) {
        dragAndDropHandler.stop()
        val from = mLastDragged
        val to = mLastTarget
        getChildAt(from)?.let {
            it.translationX = 0f
            it.translationY = 0f
        }
        if (drop && from >= 0 && to >= 0 && from != to) {
            val index = to % mUISettings.pageSize
            rearrangeListener?.onRearrange(from, to, index / mUISettings.colCount, index % mUISettings.colCount)
            itemPlacementListener?.onItemMoved(index / mUISettings.colCount, index % mUISettings.colCount)
        }
        animationHandler.refreshAnimation(this)
    }

    /** Shows or hides an item's remove button (an item can't be removed while it is dragged). */
    fun setRemoveIconVisibility(child: View?, visibility: Int) {
        child?.findViewById<View>(R.id.remove_icon)?.visibility = visibility
    }

    fun setChildVisibility(child: View?, visibility: Int) {
        child?.visibility = visibility
    }

    /**
     * Puts the placeholder of an item being dragged in from outside at [target] (or drops it when
     * [show] is false).
     */
    fun movePlaceHolder(target: Int, show: Boolean) {
        // Does nothing without a placeholder. INVISIBLE keeps it laid out at target's cell while
        // hidden.
        val placeHolder = mPlaceHolder ?: return
        placeHolder.visibility = if (show) View.VISIBLE else View.INVISIBLE
        val rect = cellRect(target)
        placeHolder.layout(rect.left, rect.top, rect.right, rect.bottom)
    }

    //######################## Pages ########################//

    fun setScrollState(newState: Int) {
        // The listener hears only real changes of state.
        if (mScrollState == newState) return
        mScrollState = newState
        pageChangeListener?.onPageScrollStateChanged(newState)
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        scrollHandler.mCalledSuper = true
    }

    fun onPageSelected(position: Int) {
        QPLog.I(TAG, "onPageSelected()", "position: $position")
        pageChangeListener?.onPageSelected(position)
    }

    /** Opens page [page] without animation once the pager has been laid out. */
    fun setPageIndex(page: Int) {
        // Only stores the page now; the scroll is posted to run later.
        mCurrentPage = page
        post(SettingsActionRunnable(this, 5))
    }

    companion object {
        @JvmStatic
        fun runPostedAction(viewPager: QuickPanelGridViewPager) {
            // Clamps the page stored by setPageIndex to the page count. A stored 5 with mPageCount
            // 2 becomes 1, and the jump is not animated.
            val page = viewPager.mCurrentPage.coerceIn(0, viewPager.mPageCount - 1)
            viewPager.scrollHandler.scrollToItem(page, false, 0, true, viewPager)
        }
    }
}
