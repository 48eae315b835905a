/*
 * Spaces RecyclerView items horizontally by setting each item view's start and end padding, not
 * outRect, scaled by FlexibleHelper.calScale of the parent width. Each view type gets the shared
 * default spacing, or zero if excluded, plus any inner spacing registered for it.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.graphics.Rect
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.widget.getItemViewType
import com.samsung.android.companionapps.musictransfer.basics.widget.FlexibleHelper

class SpacingDecoration(root: View, start: Int = (20).dpToPx(), end: Int = (20).dpToPx()) :
    RecyclerView.ItemDecoration() {

    private var spacing = Spacing(start, end)

    data class Spacing(
        val start: Int,
        val end: Int
    )

    companion object {
        @JvmStatic
        fun createExcludeSpacingsMap() = hashMapOf<Int, Spacing>()

        @JvmStatic
        fun createInnerSpacingsMap() = hashMapOf<Int, Spacing>()
    }

    private val excludeSpacings: HashMap<Int, Spacing> by lazy(LazyThreadSafetyMode.NONE) {
        createExcludeSpacingsMap()
    }

    private val innerSpacings: HashMap<Int, Spacing> by lazy(LazyThreadSafetyMode.NONE) {
        createInnerSpacingsMap()
    }

    fun addExcludeSpacing(viewType: Int) {
        // Only the base spacing is zeroed; inner spacing registered for the same type is still
        // added.
        excludeSpacings[viewType] = Spacing(0, 0)
    }

    fun addInnerSpacing(viewType: Int, start: Int = 0, end: Int = 0) {
        // Takes dp and converts here, whereas the constructor and setSpacing take pixels.
        innerSpacings[viewType] = Spacing(start.dpToPx(), end.dpToPx())
    }

    @CallSuper
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views whose type cannot be resolved keep their padding unchanged.
        parent.getItemViewType(view)?.let {
            val scale = FlexibleHelper.calScale(parent.width)
            val spaceStart = (getSpaceStart(it) * scale).toInt()
            val spaceEnd = (getSpaceEnd(it) * scale).toInt()
            view.setPaddingRelative(spaceStart, view.paddingTop, spaceEnd, view.paddingBottom)
        }
    }

    fun setSpacing(start: Int = (20).dpToPx(), end: Int = (20).dpToPx()) {
        spacing = Spacing(start, end)
    }

    private fun getSpaceEnd(viewType: Int): Int {
        // Example: default end 60 px plus inner end 12 px gives 72; at scale 1.5 getItemOffsets
        // pads 108 px.
        return (excludeSpacings[viewType] ?: spacing).end + (innerSpacings[viewType]?.end ?: 0)
    }

    private fun getSpaceStart(viewType: Int): Int {
        return (excludeSpacings[viewType] ?: spacing).start +
                (innerSpacings[viewType]?.start ?: 0)
    }
}
