/*
 * A RecyclerView that accepts only TabListAdapter and switches between itself and an optional
 * empty view. It keeps one AdapterDataObserver, which it moves from the old adapter to each new
 * one, and re-runs checkIfEmpty whenever the data changes, items are inserted or items are
 * removed. The empty view appears only when it is enabled and set, the adapter's current list is
 * empty and loadDataComplete is true; otherwise the list is shown. Setting loadDataComplete does
 * not re-check by itself, so it must be set before the data change that should reveal the empty
 * view. AlbumDecoration draws album-row dividers and reads this view's selection mode.
 */
package com.samsung.android.companionapps.gallery.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.TabListAdapter
import com.samsung.android.companionapps.gallery.data.GalleryItem
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

open class GalleryRecyclerView : RecyclerView {

    /**
     * Receives the current empty view, which may be null or the view inflated from a ViewStub.
     */
    fun interface EmptyViewStateListener {
        fun onVisibilityChanged(emptyView: View?)
    }

    /**
     * The tag includes the view id, which stays -1 until setViewId is called.
     */
    val TAG: String
        get() = "$mViewId-GalleryRecyclerView"
    private var mEmptyView: View? = null
    private var mEmptyViewStateListener: EmptyViewStateListener? = null
    private var mEnableEmptyView = false
    private var mLoadDataComplete = false
    private var mViewId = -1
    private var mIsSelectionMode = false

    @StringRes
    private var mEmptyText: Int? = null

    @StringRes
    private var mSubText: Int? = null

    private var mEnableEmptyText = false

    private var mEnableSubText = false

    /**
     * Range changes and moves keep the default handlers, so they do not trigger a re-check.
     */
    private val mAdapterDataObserver: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            checkIfEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }
    }

    fun setViewId(viewId: Int) {
        mViewId = viewId
    }

    /**
     * Only AlbumDecoration reads this, to choose the divider's left margin.
     */
    fun setSelectedMode(selected: Boolean) {
        mIsSelectionMode = selected
    }

    /**
     * The cast holds because setAdapter and swapAdapter both reject any non-null adapter that is
     * not a TabListAdapter.
     */
    override fun getAdapter(): TabListAdapter? {
        return super.getAdapter() as TabListAdapter?
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        onConstructor(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        onConstructor(context, attrs)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onConstructor(context: Context, attrs: AttributeSet?) {
        // no-op
    }

    /**
     * A null adapter passes; any other type throws AssertionError.
     */
    fun assertGalleryListAdapter(adapter: Adapter<*>?) {
        if (adapter != null && adapter !is TabListAdapter) {
            throw AssertionError("have to use child of GalleryListAdapter")
        }
    }

    /**
     * The observer leaves the old adapter before the replacement, so old data no longer drives the
     * empty check; with a null adapter no observer is attached and no check runs.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        assertGalleryListAdapter(adapter)
        val oldAdapter = getAdapter()
        oldAdapter?.unregisterAdapterDataObserver(mAdapterDataObserver)
        super.setAdapter(adapter)
        if (adapter != null) {
            onAdapterChanged(adapter)
            checkIfEmpty()
        }
    }

    override fun swapAdapter(adapter: Adapter<*>?, removeAndRecycleExistingViews: Boolean) {
        assertGalleryListAdapter(adapter)
        getAdapter()?.unregisterAdapterDataObserver(mAdapterDataObserver)
        super.swapAdapter(adapter, removeAndRecycleExistingViews)
        if (adapter != null) {
            onAdapterChanged(adapter)
            checkIfEmpty()
        }
    }

    /**
     * Overrides must call super, or the observer is never registered and the empty view stops
     * tracking the data.
     */
    open fun onAdapterChanged(adapter: Adapter<*>) {
        adapter.registerAdapterDataObserver(mAdapterDataObserver)
    }

    fun setEmptyView(emptyView: View?, enable: Boolean) {
        mEmptyView = emptyView
        mEnableEmptyView = enable
        checkIfEmpty()
    }

    fun setEmptyViewStateListener(l: EmptyViewStateListener?) {
        mEmptyViewStateListener = l
    }

    /**
     * Only stores the settings; they take effect the next time setEmptyViewVisible actually shows
     * the view.
     */
    fun setEmptyViewInfo(
        enableEmptyText: Boolean = true,
        enableSubText: Boolean = true,
        @StringRes emptyText: Int? = null,
        @StringRes subText: Int? = null
    ) {
        this.mEnableEmptyText = enableEmptyText
        this.mEnableSubText = enableSubText
        this.mEmptyText = emptyText
        this.mSubText = subText
    }

    /**
     * Example: with an empty list but loadDataComplete false, empty stays false and the list
     * remains visible; a null adapter also keeps the list visible.
     */
    fun checkIfEmpty() {
        if (!mEnableEmptyView) {
            Log.d(TAG, "not include empty view")
            return
        }
        var empty = false
        if (mEmptyView != null) {
            val adapter = getAdapter()
            if (adapter != null) {
                Log.i(TAG, "empty: " + adapter.getCurrentList().isEmpty() + ", " + mLoadDataComplete)
                empty = adapter.getCurrentList().isEmpty() && mLoadDataComplete
            }
            Log.d(TAG, "empty = $empty")
            if (empty) {
                setEmptyViewVisible()
            } else {
                setListViewVisible()
            }
        } else {
            Log.d(TAG, "checkIfEmpty failed")
        }
    }

    private fun setEmptyViewVisible() {
        // Runs only while the empty view is GONE, so repeated empty checks do not refill the texts
        // or notify the listener again.
        if (mEmptyView == null || mEmptyView!!.visibility != GONE) {
            return
        }

        Log.d(TAG, "setEmptyViewVisible: $mEmptyView")

        // The stub is replaced by its inflated view, so later calls toggle the real view.
        if (mEmptyView is ViewStub) {
            mEmptyView = (mEmptyView as ViewStub).inflate()
        }
        visibility = GONE

        mEmptyView?.let { view ->
            view.alpha = 1f
            view.visibility = VISIBLE
            val emptyTextView: TextView? = view.findViewById(R.id.empty_view_text)
            emptyTextView?.let { text ->
                val empty = if (mEmptyText != null) {
                    text.resources.getString(mEmptyText!!) ?: ""
                } else {
                    ""
                }
                text.text = empty
                text.visibility = if (mEnableEmptyText) VISIBLE else GONE
            }
            val emptySubTextView: TextView? = view.findViewById(R.id.empty_view_sub_text)
            emptySubTextView?.let { text ->
                val subText = if (mSubText == null || (mViewId == 2 && !SAGalleryAppFeatures.isSupportSinglePickStory())) {
                    ""
                } else {
                    text.resources.getString(mSubText!!)
                }
                text.text = subText
                text.visibility = if (mEnableSubText) VISIBLE else GONE
            }

            // After 50 ms the alpha is set to 1 again if the view is still visible.
            view.postDelayed(
                {
                    if (view.visibility == VISIBLE) {
                        view.alpha = 1f
                    }
                },
                50
            )
        }
        mEmptyViewStateListener?.onVisibilityChanged(mEmptyView)
    }

    var loadDataComplete: Boolean
        get() = mLoadDataComplete
        set(loadDataComplete) {
            mLoadDataComplete = loadDataComplete
        }

    private fun setListViewVisible() {
        // Does nothing when the list is already visible, so the listener and requestFocus run only
        // on a real switch.
        if (visibility == VISIBLE) {
            return
        }
        Log.d(TAG, "setListViewVisible")
        visibility = VISIBLE
        mEmptyView?.let { view ->
            view.visibility = GONE
        }
        mEmptyViewStateListener?.onVisibilityChanged(mEmptyView)
        requestFocus()
    }

    fun scrollToPositionWithOffset(viewIndex: Int, offset: Int) {
        // Layout managers of other kinds are ignored.
        if (layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(viewIndex, offset)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            (layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(viewIndex, offset)
        }
    }

    fun notifyDataSetChanged() {
        val adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    fun getItemCount(): Int {
        val adapter = adapter
        return adapter?.itemCount ?: 0
    }

    fun submitData(viewAsset: List<GalleryItem>?) {
        val adapter = adapter
        adapter?.submitList(viewAsset)
        // A null or empty list is checked at once; non-empty lists reach checkIfEmpty through the
        // observer when the adapter dispatches its updates.
        if (viewAsset == null || viewAsset.isEmpty()) {
            checkIfEmpty()
        }
    }

    /**
     * Draws a horizontal divider under each visible child except the last.
     */
    class AlbumDecoration : ItemDecoration() {

        private val paint = Paint()

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: State) {
            if (parent !is GalleryRecyclerView) {
                return
            }
            paint.color = parent.resources.getColor(R.color.gallery_album_divider)
            val dividerHeight = parent.resources.getDimensionPixelSize(R.dimen.gallery_album_list_item_divider_height)
            val paddingLeft = if (parent.mIsSelectionMode) {
                parent.resources.getDimensionPixelSize(R.dimen.gallery_album_divider_margin_left_select_mode)
            } else {
                parent.resources.getDimensionPixelSize(R.dimen.gallery_album_divider_margin_left)
            }
            // This is a right x coordinate, not a padding: for a width of 1080 and a margin of 40
            // it is 1040.
            val paddingRight = parent.width - parent.resources.getDimensionPixelSize(R.dimen.gallery_album_divider_margin_right)
            // Stopping at childCount - 1 skips the last child, so zero or one child draws no
            // divider.
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                val lp = child.layoutParams as LayoutParams
                // Each divider starts below the child's bottom margin and is dividerHeight tall.
                val top = child.bottom + lp.bottomMargin.toFloat()
                c.drawRect(
                    paddingLeft.toFloat(),
                    top,
                    paddingRight.toFloat(),
                    top + dividerHeight,
                    paint
                )
            }
        }
    }
}
