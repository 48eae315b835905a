package com.samsung.android.waterplugin.watchapps.helper

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even positions get 30dp left and 12dp right, odd positions the mirror, and every item gets 8dp
 * below. At density 2.0, an even item's left offset is 60px.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    private val evenLeftPadding = 30
    private val oddLeftPadding = 12
    private val evenRightPadding = 12
    private val oddRightPadding = 30
    private val bottomPadding = 8

    private fun dpToPx(dp: Int): Int {
        return com.sec.ims.extensions.c.y(dp * Resources.getSystem().displayMetrics.density)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view with no adapter position gets -1 here. -1 % 2 is -1, so it takes the odd padding.
        val position = parent.getChildAdapterPosition(view)
        if (position % 2 == 0) {
            outRect.left = dpToPx(evenLeftPadding)
            outRect.right = dpToPx(evenRightPadding)
        } else {
            outRect.left = dpToPx(oddLeftPadding)
            outRect.right = dpToPx(oddRightPadding)
        }

        outRect.bottom = dpToPx(bottomPadding)
    }
}
