/*
 * Turns a list of Plugin values into RecyclerView rows, each inflated from
 * custom_plugin_item_layout and given the same click callback. The adapter reads the list it was
 * given on each bind, so the caller must notify the adapter before changes to that list appear.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.dynamiclist.plugin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

class PluginAdapter(private val pluginList: ArrayList<Plugin>, private val onItemClick: (Plugin) -> Unit) :
RecyclerView.Adapter<PluginViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PluginViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_plugin_item_layout, parent, false)
        return PluginViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: PluginViewHolder, position: Int) {
        // Only the final position is flagged as last, so only its holder hides the gap view. For a
        // list of 3, positions 0 and 1 pass false and position 2 passes true.
        if (position == pluginList.size - 1) {
            holder.bindItems(pluginList[position], isLastItem = true)
        } else {
            holder.bindItems(pluginList[position], isLastItem = false)
        }
    }
    override fun getItemCount(): Int {
        return pluginList.size
    }
}
