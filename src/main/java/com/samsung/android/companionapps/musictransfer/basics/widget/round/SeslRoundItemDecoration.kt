/*
 * Draws rounded corners over a RecyclerView in each draw pass. First it hands the corners value to
 * a RoundCornersWrapper that draws on the canvas. It then walks the visible children and draws
 * sub-header rounding on each child whose adapter view type is in the given set. Both helpers are
 * created on first use from the RecyclerView's context and reused on later passes.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget.round

import android.graphics.Canvas

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionapps.musictransfer.basics.sesl.RoundCornersWrapper
import com.samsung.android.companionapps.musictransfer.basics.sesl.SubHeaderRoundHelper

import java.util.HashSet

open class SeslRoundItemDecoration(private val corners: Int, vararg subHeaderViewTypes: Int) : RecyclerView.ItemDecoration() {

    /**
     * Duplicate view types collapse into one entry; an empty set skips the whole sub-header pass.
     */
    private var subHeaderViewTypes: HashSet<Int> = subHeaderViewTypes.toHashSet()

    private var recyclerView: RecyclerView? = null
    private lateinit var outerRoundHelper: RoundCornersWrapper
    private lateinit var subHeaderRoundHelper: SubHeaderRoundHelper

    private fun ensureInit(recyclerView: RecyclerView) {
        val context = recyclerView.context
        // Only the first RecyclerView seen is stored, and the outer helper keeps that first view's
        // context.
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView
        }

        if (!::outerRoundHelper.isInitialized) {
            outerRoundHelper = RoundCornersWrapper(context).apply {
                setRoundCorners(corners)
            }
        }
    }

    private fun ensureSubHeaderRoundHelper(parent: RecyclerView) {
        val context = parent.context
        if (!::subHeaderRoundHelper.isInitialized) {
            subHeaderRoundHelper = SubHeaderRoundHelper(context)
        }
    }

    /**
     * The vendor RecyclerView calls this after drawing its children; the stock one draws
     * decorations over the children in onDrawOver, which hands on to it.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        seslOnDispatchDraw(c, parent, state)
    }

    fun seslOnDispatchDraw(c: Canvas?, parent: RecyclerView, state: RecyclerView.State?) {
        ensureInit(parent)

        outerRoundHelper.draw(c)

        // The outer corners have already been drawn; the sub-header pass needs both a canvas and
        // at least one view type.
        if (c == null || subHeaderViewTypes.isEmpty()) {
            return
        }

        ensureSubHeaderRoundHelper(parent)
        val adapter = parent.adapter ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            // Children without a bound adapter position (for example, ones being removed) are
            // skipped.
            if (childPosition < 0) {
                continue
            }
            val viewType = adapter.getItemViewType(childPosition)
            if (subHeaderViewTypes.contains(viewType)) {
                // Sub-headers always get corners value 15, whatever value this decoration was
                // built with.
                subHeaderRoundHelper.setRoundCorners(15)
                subHeaderRoundHelper.draw(c, child)
            }
        }
    }
}
