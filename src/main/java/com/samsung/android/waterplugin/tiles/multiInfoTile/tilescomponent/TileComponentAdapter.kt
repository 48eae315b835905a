/*
 * Adapts one page's tile list into TileComponent holders, each given the same callback, which may
 * be null.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.tilescomponent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.interfaces.ActiveTilesCallback
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TileUIComponent

/** The tiles of one page. */
class TileComponentAdapter(
    private val callback: ActiveTilesCallback?,
    val components: List<TileUIComponent>
) : RecyclerView.Adapter<TileComponent>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileComponent =
        TileComponent(
            LayoutInflater.from(parent.context).inflate(R.layout.multi_info_tile_component_wp_face, parent, false),
            callback
        )

    /**
     * The position indexes straight into components, so the list must match getItemCount when the
     * holder is bound.
     */
    override fun onBindViewHolder(holder: TileComponent, position: Int) = holder.bind(components[position])

    override fun getItemCount(): Int = components.size
}
