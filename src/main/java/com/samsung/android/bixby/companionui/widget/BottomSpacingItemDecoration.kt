/*
 * Adds a fixed bottom gap under every RecyclerView item except the last one in the adapter, so no
 * extra space is left after the final item.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.base.BaseItemDecoration

class BottomSpacingItemDecoration(context: Context) : BaseItemDecoration() {
    /**
     * The value comes from a_2.a called with COMPLEX_UNIT_DIP and 16 and is truncated to Int once,
     * at construction.
     */
    val bottomSpacing = androidx.media3.session.legacy.a_2.a(
        context,
        TypedValue.COMPLEX_UNIT_DIP,
        16
    ).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // With itemCount 5, positions 0 to 3 get the gap and position 4 keeps a zero bottom
        // offset.
        if (position != state.itemCount - 1) {
            outRect.bottom = bottomSpacing
        }
    }
}
