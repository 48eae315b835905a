/*
 * A page tile's row holder. bind stores the tile's id, shows its name and sets a click listener
 * built from this holder, so a recycled holder carries the id of the tile it last bound.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.tilescomponent

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.interfaces.ActiveTilesCallback
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TileUIComponent

/** One tile on a page of the multi-info tiles editor; a tap hands its id to [callback]. */
class TileComponent(itemView: View, @JvmField val callback: ActiveTilesCallback?) : RecyclerView.ViewHolder(itemView) {

    /**
     * Replaced on each bind; null when the tile has no id.
     */
    @JvmField
    var tileId: Int? = null

    private val name: TextView = itemView.findViewById(R.id.multi_info_tile_component_name)

    fun bind(component: TileUIComponent) {
        tileId = component.tileId
        name.text = component.name
        itemView.setOnClickListener(TileClickListener(this, 0))
    }
}
