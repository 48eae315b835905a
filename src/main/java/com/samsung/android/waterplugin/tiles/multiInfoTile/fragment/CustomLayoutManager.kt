/*
 * Linear layout manager for the fragment's list that disables predictive item animations and
 * catches IndexOutOfBoundsException during layout, logging it under the fragment's tag.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.tiles.util.TLSLog

class CustomLayoutManager(private val fragment: MultiInfoTileFragment, context: Context) : LinearLayoutManager(context) {

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive animations need.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // If adapter data and layout state disagree, that layout pass is abandoned instead of
        // crashing.
        try { super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) { TLSLog.e(fragment.logTag,"Inconsistency detected") }
    }
}
