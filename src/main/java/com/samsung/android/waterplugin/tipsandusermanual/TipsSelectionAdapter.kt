/*
 * Fills a RecyclerView with one row per TipsId in tipsList. For each row it asks
 * TipsAndUserManualFragmentsFactory for a fragment builder. It reads the title, first description
 * and image from the builder's mTipsInfo and passes them to a TipsRowViewHolder. A tap on any row
 * hands that row's TipsId to the onClickAction given at construction, routed through the
 * companion's invokeOnClick.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.service.tutorial.TipsLog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.tipsandusermanual.utils.TipsRowViewHolder

class TipsSelectionAdapter(private val mContext: Context,
                           private val deviceId: String,
                           private val isFromOOBE: Boolean,
                           private val tipsList: ArrayList<TipsId>,
                           private val onClickAction: (TipsId) -> Unit)
    : RecyclerView.Adapter<TipsRowViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): TipsRowViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.tips_row, parent, false)
        return TipsRowViewHolder(v)
    }

    override fun onBindViewHolder(holder: TipsRowViewHolder,
                                  position: Int) {
        val resId: Int
        // A null builder leaves the row with no data and no divider change, but the click action
        // below is still attached.
        val builder = TipsAndUserManualFragmentsFactory.getTipsFragmentBuilder(tipsList[position], mContext, deviceId, isFromOOBE)

        if (builder != null) {
            TipsLog.I(TAG, "onBindViewHolder()", "title : " + builder.mTipsInfo.mTitle + ", position: " + position)
            // The thumbnail, when present, replaces the background image
            val background = if (builder.mTipsInfo.mThumbnail == null) builder.mTipsInfo.mBackground else builder.mTipsInfo.mThumbnail
            // The image may be a drawable name, looked up by name in this package (getIdentifier
            // yields 0 when nothing matches), or an Int resource id used as is. Any other type,
            // null included, sets no data but still sets the divider.
            if (background is String) {
                resId = mContext.getResources().getIdentifier(
                    background, "drawable",
                    mContext.getPackageName())
                // A null title or description becomes an empty string, so the !! in setData cannot
                // throw.
                val title = if (builder.mTipsInfo.mTitle != null) builder.mTipsInfo.mTitle else ""
                val desc = if (builder.mTipsInfo.mFirstDescription != null) builder.mTipsInfo.mFirstDescription else ""
                holder.setData(title!!, desc!!, resId)
            } else if (background is Int) {
                resId = background
                val title = if (builder.mTipsInfo.mTitle != null) builder.mTipsInfo.mTitle else ""
                val desc = if (builder.mTipsInfo.mFirstDescription != null) builder.mTipsInfo.mFirstDescription else ""
                holder.setData(title!!, desc!!, resId)
            }
            // With three tips, positions 0 and 1 show a divider and position 2, the last, does
            // not.
            if (position < itemCount - 1) {
                holder.showDivider(true)
            } else {
                holder.showDivider(false)
            }
        } else {
            TipsLog.I(TAG, "onBindViewHolder()", "builder null")
        }

        holder.setOnClickAction(tipsList[position]) { id: TipsId -> invokeOnClick(this, id) }
    }

    override fun getItemCount(): Int {
        return tipsList.size
    }

    companion object {
        /** A row was tapped: the adapter's click action gets the row's TipsId (TipsIdFunction's last kind). */
        @JvmStatic
        fun invokeOnClick(adapter: TipsSelectionAdapter, id: TipsId) {
            adapter.onClickAction(id)
        }

        private const val TAG = "TipsSelectionAdapter"
    }
}
