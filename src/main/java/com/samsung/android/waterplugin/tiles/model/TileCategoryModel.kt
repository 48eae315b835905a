package com.samsung.android.waterplugin.tiles.model

import com.samsung.android.waterplugin.tiles.util.TilesCategory

/**
 * One group of the available tiles list: its kind (featured or a default group) and the name shown
 * as its header. Groups are told apart by that name.
 */
data class TileCategoryModel(
    val categoryType: TilesCategory,
    val tileCategoryName: String
) {
    val categoryName: String
        get() = tileCategoryName
}
