/*
 * Item decoration that adds space above command history rows: 16 dp above the first row and 18 dp
 * above each later one.
 */
package com.samsung.android.bixby.companionui.widget.conversationhistory

import android.graphics.Rect
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.View
import androidx.media3.session.legacy.a_2
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.base.BaseItemDecoration

class TopSpacingDecoration() : BaseItemDecoration() {

    override fun applyOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int,
    ){
        // Uses the view's own adapter position rather than the position parameter.
        val itemPosition = parent.getChildAdapterPosition(view)

        // A negative value means the view has no adapter position, such as while it is being
        // removed; no offset is set then.
        if (itemPosition < 0) return

        if (itemPosition == 0) {
            outRect.top = a_2.a(view.context, COMPLEX_UNIT_DIP, 16f).toInt()
        } else {
            outRect.top = a_2.a(view.context, COMPLEX_UNIT_DIP, 18f).toInt()
        }
    }
}
