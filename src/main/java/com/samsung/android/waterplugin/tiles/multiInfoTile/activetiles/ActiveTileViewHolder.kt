/*
 * Holds one page row's views, each looked up once by id, and sets up the inner tile list as a
 * vertical linear list with dividers between tiles.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

/** One page of the multi-info tiles editor: its title, its tiles and the button that removes it. */
class ActiveTileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val scrollView: ScrollView = itemView.findViewById(R.id.multi_info_tile_page_scroll)

    @JvmField
    val recyclerView: RecyclerView = itemView.findViewById(R.id.multi_info_tile_page_tiles)

    @JvmField
    val title: TextView = itemView.findViewById(R.id.multi_info_tile_page_title)

    @JvmField
    val removeButton: View = itemView.findViewById(R.id.multi_info_tile_page_remove)

    /**
     * One divider per holder, added once in init; adding it on each bind would stack extra
     * dividers.
     */
    @JvmField
    val decoration: RecyclerView.ItemDecoration = DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)

    /**
     * Kotlin runs property initializers in declaration order, so recyclerView and decoration are
     * already set when this block runs.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        recyclerView.addItemDecoration(decoration)
    }
}
