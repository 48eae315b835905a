package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.start
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout
import kotlin.LazyThreadSafetyMode

/**
 * ItemDecoration that draws a divider under the items of a list, with customizable start/end
 * insets; override "isEnabled()" to decide which items get one.
 */
open class DividerDecoration(
    context: Context,
    start: Int = 68.dpToPx(),
    end: Int = 20.dpToPx()
) : RecyclerView.ItemDecoration() {
    /**
     * The lazy is unsynchronized; it is only first touched inside onDraw.
     */
    private val resources by lazy(LazyThreadSafetyMode.NONE) {
        getContextResources(context)
    }
    private val drawable by lazy(LazyThreadSafetyMode.NONE) {
        // mutate() gives this decoration its own drawable state instead of sharing it with other
        // loads of the resource.
        loadDividerDrawable(this)
    }

    private var insets = Insets(start, end)

    /**
     * Each default keeps the current value, so setInsets(end = 0) changes only the end inset.
     */
    fun setInsets(
        start: Int = insets.start,
        end: Int = insets.end
    ) {
        insets = Insets(start, end)
    }

    override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            unusedDefaultSampleState: RecyclerView.State
    ) {

        val width = parent.width
        // Index of the last attached child. With 5 children, index 4 gets no divider.
        val last = parent.childCount - 1
        val isLayoutLtr = (parent.layoutDirection == View.LAYOUT_DIRECTION_LTR)

        parent.run {
            // No divider under the last child
            repeat(childCount) {
                val child = getChildAt(it)
                if (isEnabled(parent, child) && it != last) {
                    val anchorView = (child as? OneUiConstraintLayout)?.getDividerAnchorView()
                    // The anchor view only sets the start in LTR. In RTL the left edge is always
                    // insets.end, as the end side is on the left.
                    val start = if (isLayoutLtr && anchorView != null) {
                        anchorView.start
                    } else {
                        if (isLayoutLtr) insets.start else insets.end
                    }
                    // In LTR the end is measured from the right edge: width 1080 and insets.end 60
                    // give x = 1020. In RTL the right edge is the anchor's start, or else
                    // insets.start from the right edge.
                    val end = if (isLayoutLtr) {
                        width - insets.end
                    } else if (anchorView != null) {
                        anchorView.start
                    } else {
                        width - insets.start
                    }
                    // The divider is drawn inside the child's bottom edge. Bottom 200 with an
                    // intrinsic height of 2 spans 198 to 200.
                    val top = child.bottom - drawable.intrinsicHeight
                    val bottom = child.bottom
                    drawable.setBounds(start, top, end, bottom)
                    drawable.draw(canvas)
                }
            }
        }
    }

    /**
     * Return false to skip the divider under a child. By default every child except the last gets
     * one.
     */
    open fun isEnabled(parent: RecyclerView, child: View): Boolean {
        return true
    }

    data class Insets(val start: Int, val end: Int)

    companion object {
        @JvmStatic
        fun getContextResources(context: Context): Resources {
            return context.resources
        }

        private fun loadDividerDrawable(decoration: DividerDecoration): Drawable {
            return decoration.resources.getDrawable(
                R.drawable.music_transfer_basics_list_divider,
                null
            ).mutate()
        }
    }
}
