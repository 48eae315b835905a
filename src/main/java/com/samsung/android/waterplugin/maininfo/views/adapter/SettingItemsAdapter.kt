/*
 * Lists the home setting items held in a map keyed by row position. Every row gets a holder that
 * shares the same map and click callback. The map size is the row count, so keys are expected to
 * run from 0 to size minus one.
 */
package com.samsung.android.waterplugin.maininfo.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.databinding.SettingsItemLayoutBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.model.HomeSettingItemInfo

class SettingItemsAdapter(
    val activity: MainInfoActivity,
    var items: HashMap<Int, HomeSettingItemInfo>,
    val onClickListener: (Int) -> Unit
) : RecyclerView.Adapter<SettingListItemHolder>() {
    /**
     * Read from the activity once, when the adapter is constructed.
     */
    val btAddress = activity.btAddress

    override fun onBindViewHolder(holder: SettingListItemHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingListItemHolder {
        val bindings =
            SettingsItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Holders keep the map reference passed here: changes made inside that map reach them, but
        // assigning a new map to items does not.
        return SettingListItemHolder(activity, items, onClickListener, bindings)
    }

    override fun getItemCount(): Int = items.size

}
