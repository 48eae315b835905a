/*
 * Lists the cached available tiles as plain text rows in a ListView, one row per tile. The cache
 * is read once, when the view is created, so the screen shows the cache as it was then and does
 * not refresh.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.manageTile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.tiles.util.TilesUtils

/**
 * The tiles that can be added to the multi-info tiles, by app, as the editor cached them
 * (TilesUtils.cachedCategories) before opening this screen.
 */
class ManageTileFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.multi_info_tile_manage_wp_face, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.multi_info_tile_manage_wp_face)
        // Sorted by app, with a missing app counting as empty and so sorting first. sortedBy is
        // stable, so one app's tiles keep their cached order. Each row reads "app: name", e.g.
        // "Health: Steps".
        val rows = TilesUtils.cachedCategories.sortedBy { it.app ?: "" }.map { "${it.app ?: ""}: ${it.name ?: ""}" }
        view.findViewById<ListView>(R.id.multi_info_tile_manage_list).adapter =
            ArrayAdapter(view.context, android.R.layout.simple_list_item_1, rows)
    }
}
