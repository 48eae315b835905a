/*
 * Handles SESL long-press-then-drag selection by flipping the checked state of each item the drag
 * reaches in a OneUiRecyclerView; start and end of the gesture are ignored.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SeslLongPressMultiSelectionListener
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView

/**
 * LongPress-than-drag (MultiSelect) の sesl ライブラリによるサポート
 */
internal class LongPressMultiSelectionListener : SeslLongPressMultiSelectionListener {
    override fun onLongPressMultiSelectionStarted(x: Int, y: Int) { }

    override fun onLongPressMultiSelectionEnded(x: Int, y: Int) { }

    /**
     * LongPress-than-drag の対象となる item が select されるたびに呼ばれる
     */
    override fun onItemSelected(view: RecyclerView, child: View, position: Int, id: Long) {
        // Skips items without a usable id, such as NO_ID (-1); an id of 0 is still accepted.
        if (id < 0) return
        // Any RecyclerView that is not a OneUiRecyclerView is ignored, because checked state lives
        // there.
        val recyclerView = view as? OneUiRecyclerView ?: return
        recyclerView.setItemChecked(position, recyclerView.isItemChecked(position).not())
        // Rebinds every item so the changed check state is drawn.
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
