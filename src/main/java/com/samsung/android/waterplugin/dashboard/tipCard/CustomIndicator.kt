/*
 * Draws a row of dot views, one per page, and marks one dot as selected so a pager can show which
 * page is current. setCount rebuilds every dot and applies the stored selection, while
 * setSelectedIndex only flips the selected flag on existing children, so a selection set earlier
 * carries over when the count changes. The row hides itself when it has one dot or none.
 */
package com.samsung.android.waterplugin.dashboard.tipCard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.samsung.android.heartplugin.R

class CustomIndicator @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var selectedIndex = 0
    private var count = 0
    
    fun setCount(count: Int) {
        this.count = count
        removeAllViews()
        val indicatorSize = this.getResources()
                .getDimensionPixelSize(R.dimen.quick_panel_page_indicator_size)
        val spacing = this.getResources()
                .getDimensionPixelSize(R.dimen.quick_panel_page_indicator_spacing)

        for (i in 0 until count) {
            val indicator = View(context)
            indicator.background = ContextCompat.getDrawable(context, R.drawable.inlinecue_indicator_circle)
            val params = LayoutParams(indicatorSize, indicatorSize)

            // Under RTL every dot gets a right margin of spacing. Under LTR the first dot gets no
            // left margin, so with spacing 8 and three dots the left margins are 0, 8 and 8.
            if (indicator.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                params.setMargins(0, 0, spacing, 0)
            } else {
                params.setMargins(if (i == 0) 0 else spacing, 0, 0, 0)
            }

            indicator.layoutParams = params
            // The drawable's selected state styles the current dot. An index outside 0 until count
            // leaves no dot selected.
            indicator.isSelected = (i == selectedIndex)
            addView(indicator)
        }
        this.visibility = if (count > 1) VISIBLE else GONE
    }
    
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == selectedIndex
        }
    }
}
