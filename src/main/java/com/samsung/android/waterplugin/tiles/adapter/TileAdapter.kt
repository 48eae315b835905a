/*
 * Shows the tiles that can still be added as one flat list of rows, with each TileCategoryModel
 * header followed by its TileInfo items. setCategories rebuilds that list. getItemViewType and
 * onBindViewHolder both choose between header and item by checking the row's type. An item gets
 * its name, an icon from the repository's drawable caches, and a badge when notationList holds an
 * entry with the same class name. Its click goes to ActionClickListener with this adapter and the
 * tile.
 */
package com.samsung.android.waterplugin.tiles.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.tile.NewAddablieTileInfoList
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.tiles.fragment.TilesFragment2
import com.samsung.android.waterplugin.tiles.model.TileCategoryModel
import com.samsung.android.waterplugin.tiles.repository.TileInfo
import com.samsung.android.waterplugin.tiles.repository.TilesDataRepository
import com.samsung.android.waterplugin.tiles.util.TilesAvailableListViewType
import java.util.concurrent.ConcurrentHashMap

/**
 * The tiles that can still be added, grouped under their category headers. A tap on a tile asks
 * [tilesFragment] to add it; tiles the watch marks as new (the notation list) show a badge.
 */
class TileAdapter(
    private val context: Context,
    var tilesFragment: TilesFragment2?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tag = "TileAdapter"

    /** The tiles the watch marks as new (NewAddablieTileInfoList, by their class names). */
    var notationList: ArrayList<Any?> = ArrayList()

    /**
     * Holds only TileCategoryModel headers and TileInfo items, in display order.
     */
    private val rows = ArrayList<Any>()

    /** One header a category (by name), followed by its tiles. */
    fun setCategories(categories: ConcurrentHashMap<TileCategoryModel, MutableList<TileInfo>>) {
        // Empty categories are dropped, categories are sorted by name, and tiles are sorted by
        // name with null treated as empty. For example, {Tools: [], Health: [Water, Heart]}
        // becomes [Health header, Heart, Water].
        rows.clear()
        categories.entries
            .filter { it.value.isNotEmpty() }
            .sortedBy { it.key.categoryName }
            .forEach { entry ->
                rows.add(entry.key)
                rows.addAll(entry.value.sortedBy { it.name.orEmpty() })
            }
        // Refreshes the whole list, since any row's position may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Headers and items get different view types so that onCreateViewHolder inflates the right
     * layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (rows[position] is TileCategoryModel) TilesAvailableListViewType.HEADER.value
        else TilesAvailableListViewType.ITEM.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TilesAvailableListViewType.HEADER.value) {
            TileTitleViewHolder(inflater.inflate(R.layout.tile_title_header_layout, parent, false))
        } else {
            TileItemViewHolder(inflater.inflate(R.layout.item_tile_layout, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is TileCategoryModel -> (holder as TileTitleViewHolder).titleView.text = row.categoryName
            is TileInfo -> {
                val itemHolder = holder as TileItemViewHolder
                itemHolder.nameView.text = row.name
                // Looks in drawableCache by class name first. If there is no class name or no
                // entry, it tries packageDrawableCache and then tileIconDrawables by package name.
                // A null result clears the icon.
                val drawable = row.className?.let { TilesDataRepository.drawableCache[it] }
                    ?: row.packageName?.let { TilesDataRepository.packageDrawableCache[it] ?: TilesDataRepository.tileIconDrawables[it] }
                itemHolder.iconView.setImageDrawable(drawable)
                // The badge shows when any notationList entry's class name equals this tile's
                // class name; otherwise the badge is hidden.
                itemHolder.badgeView.visibility =
                    if (notationList.any { (it as? NewAddablieTileInfoList)?.newAddableTileInfo?.getClassName() == row.className }) View.VISIBLE else View.GONE
                // The listener is rebuilt on each bind, so it always carries the tile now shown in
                // this row.
                itemHolder.itemView.setOnClickListener(ActionClickListener(this, row, 8))
            }
        }
    }
}
