package com.samsung.android.waterplugin.tiles.model

import com.samsung.android.waterplugin.tiles.util.MultiInfoTilesCategoryA
import com.samsung.android.waterplugin.tiles.util.MultiInfoTilesCategoryB
import com.samsung.android.waterplugin.tiles.util.MultiInfoTilesCategoryC

/**
 * The three category levels of one multi-info tile. The titles are read from the resources on
 * each access, so they follow the current locale.
 */
data class MultiInfoTilesCategory(
    val levelA: MultiInfoTilesCategoryA,
    val levelB: MultiInfoTilesCategoryB,
    val levelC: MultiInfoTilesCategoryC
) {
    val categoryA: String
        get() = levelA.localizedValue
    val categoryB: String
        get() = levelB.localizedValue
    val categoryC: String
        get() = levelC.localizedValue
}
