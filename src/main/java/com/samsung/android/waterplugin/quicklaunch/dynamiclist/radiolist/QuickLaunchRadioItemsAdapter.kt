/*
 * Shows a fixed list of QuickLaunchRadioItem rows. `onBindViewHolder` picks each row's layout
 * type, dividers and enabled look, and installs click lambdas that go through the companion
 * helpers to `onItemClick` or `onSettingIconClick`. One enabled flag both styles rows at bind time
 * and gates clicks when they happen.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.radiolist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.quicklaunch.enums.QuickLaunchListRadioItemType

class QuickLaunchRadioItemsAdapter(
    val items: List<QuickLaunchRadioItem>,
    val onItemClick: ((QuickLaunchRadioItem) -> Unit)?,
    val onItemSettingClick: ((QuickLaunchRadioItem) -> Unit)?
): RecyclerView.Adapter<QuickLaunchListRadioItemHolder>() {
    private var mEnabled : Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickLaunchListRadioItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.quick_launch_list_radio_item, parent, false)
        return QuickLaunchListRadioItemHolder(view)
    }

    override fun onBindViewHolder(holder: QuickLaunchListRadioItemHolder, position: Int) {
        val item = items[position]

        holder.setTitle(item.title)
        holder.setChecked(item.selected)

        // A settings button forces the double-text-with-icon layout even when the subtitle is
        // empty. Otherwise an empty subtitle gives a single-text row and any other subtitle gives
        // a double-text row.
        if (item.hasSettingsButton) {
            holder.init(QuickLaunchListRadioItemType.DOUBLE_TEXT_WITH_ICON)
            holder.showVerticalDivider(true)
            holder.setSubTitle(item.subTitle)
            holder.setActionCallback { invokeSettingClick(this, position, item) }
        } else {
            if (item.subTitle.isEmpty()) {
                holder.init(QuickLaunchListRadioItemType.SINGLE_TEXT)
            } else {
                holder.init(QuickLaunchListRadioItemType.DOUBLE_TEXT)
                holder.setSubTitle(item.subTitle)
            }
        }
        holder.setClickCallback { invokeItemClick(this, position, item) }

        // Every row except the last gets a bottom divider; with three items, positions 0 and 1
        // show it and position 2 does not.
        if (position != items.lastIndex) {
            holder.showBottomDivider(true)
        } else {
            holder.showBottomDivider(false)
        }

        // Applied after `init`, so the adapter's flag, not `init`'s reset, sets the final state.
        holder.setEnable(mEnabled)
    }

    override fun getItemCount(): Int = items.size

    fun onItemClick(position: Int, item: QuickLaunchRadioItem) {
        if (mEnabled) {
            // Here `onItemClick` names the nullable property rather than this method, so the call
            // does not recurse, and a null property makes the click a no-op.
            onItemClick?.invoke(item)
        }
    }

    fun onSettingIconClick(position: Int, item: QuickLaunchRadioItem) {
        if (mEnabled) {
            onItemSettingClick?.invoke(item)
        }
    }

    /**
     * Updates only the flag. Clicks are gated from now on, while row appearance follows the flag
     * when rows are next bound.
     */
    fun setEnabled(enable: Boolean) {
        mEnabled = enable
    }

    companion object {
        /** The row's setting icon and the row itself (RadioItemAdapterThunk's modes 0 and 1). */
        @JvmStatic
        fun invokeSettingClick(adapter: QuickLaunchRadioItemsAdapter, position: Int, item: QuickLaunchRadioItem) =
            adapter.onSettingIconClick(position, item)

        @JvmStatic
        fun invokeItemClick(adapter: QuickLaunchRadioItemsAdapter, position: Int, item: QuickLaunchRadioItem) =
            adapter.onItemClick(position, item)
    }
}
