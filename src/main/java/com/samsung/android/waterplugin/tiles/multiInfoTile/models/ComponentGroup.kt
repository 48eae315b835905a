package com.samsung.android.waterplugin.tiles.multiInfoTile.models

import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TileUIComponent

/**
 * The components of one app in the available list, under the app's name.
 */
data class ComponentGroup(
    val appName: String,
    val tiles: List<TileUIComponent>
)
