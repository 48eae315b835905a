/*
 * Feeds a list of already built card views to a RecyclerView, here the one inside a ViewPager2, by
 * moving each card into a blank full-size FrameLayout holder when it is bound. The list is held by
 * reference, so whoever owns it edits it and must notify the adapter. Under RTL positions are
 * mirrored, so position 0 shows the last card.
 */
package com.samsung.android.waterplugin.dashboard.tipCard

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.maininfo.util.HomeLog

class TipCardAdapter(private val cards: List<View>)  : RecyclerView.Adapter<TipCardAdapter.TipCardViewHolder>() {
    private val TAG = "TipCardAdapter"
    val mContext = AppResourcesHolder.getAppContext()

    override fun onBindViewHolder(holder: TipCardViewHolder, position: Int) {
        HomeLog.i(TAG, "onBindViewHolder, position : $position")
        // With 3 cards under RTL, position 0 maps to index 2 and position 2 maps to index 0.
        val index = if (SharedCommonUtils.isRTL(mContext)) cards.size - 1 - position else position
        // A view can have only one parent, so the card is detached from whatever holder showed it
        // before.
        val card = cards[index]
        (card.parent as? ViewGroup)?.removeView(card)
        // Clearing first keeps one card per holder when a holder is rebound to another position.
        holder.container.removeAllViews()
        holder.container.addView(card)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipCardViewHolder {
        val container = FrameLayout(parent.context)
        // Pages of a ViewPager2 must match their parent in both directions.
        container.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
        )
        return TipCardViewHolder(container)
    }

    override fun getItemCount(): Int = cards.size

    inner class  TipCardViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)
}
