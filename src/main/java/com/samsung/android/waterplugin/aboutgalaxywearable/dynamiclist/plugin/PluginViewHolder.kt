/*
 * Holds the views of one plugin row and redraws them on every bind. The click listener is attached
 * once in init but reads entryItem only when tapped. After recycling, a tap therefore reports the
 * Plugin bound most recently, not the one bound when the holder was created.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.dynamiclist.plugin

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

class PluginViewHolder(itemView: View, onItemClick: (Plugin) -> Unit) :
RecyclerView.ViewHolder(itemView) {
    private val pluginName: TextView = itemView.findViewById<TextView>(R.id.plugin_name)
    private val pluginVersion: TextView = itemView.findViewById<TextView>(R.id.plugin_version)
    private val view: View = itemView.findViewById(R.id.view_middle_gap)
    private val linearLayoutContainer: LinearLayout = itemView.findViewById<LinearLayout>(R.id.linear_layout_container)
    /**
     * Set by bindItems and read by the click handler when the row is tapped.
     */
    private var entryItem: Plugin? = null

    init {
        linearLayoutContainer.setOnClickListener {
            handleItemClick(
                this,
                onItemClick,
                it,
            )
        }
    }

    companion object {
        private fun handleItemClick(holder: PluginViewHolder, onItemClick: (Plugin) -> Unit, view: View) {
            // A tap before the first bind finds entryItem null, so the callback is not invoked.
            holder.entryItem?.let { onItemClick.invoke(it) }
        }
    }

    /**
     * Underlines the whole name and uses the plain name and version strings as content
     * descriptions. The middle gap view is shown on every row except the last.
     */
    fun bindItems(plugin: Plugin, isLastItem: Boolean) {
        this.entryItem = plugin
        val content = SpannableString(plugin.pluginName)
        // The span runs from 0 to the name's length and so covers the whole name; an empty name
        // gives an empty span.
        content.setSpan(UnderlineSpan(), 0, plugin.pluginName.length, 0)
        pluginName.text = content
        pluginName.contentDescription = plugin.pluginName
        pluginVersion.text = plugin.versionNumber
        pluginVersion.contentDescription = plugin.versionNumber

        // Both branches set visibility because a recycled holder may still be GONE from an earlier
        // bind as the last row.
        if (isLastItem) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }
}
