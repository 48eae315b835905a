/*
 * Holds one page: its id, a mutable list of tile components, its element type, and title, drag and
 * added flags; pageId and pageCategory are fixed, the other fields can be reassigned.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models

import com.google.android.gms.internal.smartdevice.s
import com.samsung.android.waterplugin.tiles.util.TileElementType
import java.util.ArrayList

data class TilePage(
    val pageId: Int,
    var tileComponents: ArrayList<TileUIComponent>,
    var tileType: TileElementType,
    var isBeingDragged: Boolean = false,
    var pageTitle: String = "",
    var isDefTitle: Boolean = true,
    var isNewlyAddedFromPlugin: Boolean = false,
    var categoryInfo: s? = null,
    val pageCategory: String? = null
)
