/*
 * Scrolls the list when the index bar's selected index changes, by calling
 * scrollToPositionWithOffset with offset 0 on the manager's recycler view; press and release
 * events do nothing.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

import androidx.indexscroll.widget.SeslIndexScrollView
import com.samsung.android.companionapps.musictransfer.basics.ktx.widget.scrollToPositionWithOffset

internal class IndexBarEventListener(private val manager: IndexScrollManager) : SeslIndexScrollView.OnIndexBarEventListener {
    override fun onPressed(position: Float) {}
    override fun onReleased(position: Float) {}
    override fun onIndexChanged(index: Int) {
        // recyclerView is read through the manager's weak fragment reference, so once the fragment
        // is gone this call does nothing.
        manager.recyclerView?.scrollToPositionWithOffset(index, 0)
    }
}
