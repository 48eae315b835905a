/*
 * Tile component sizes whose value reuses the matching MultiInfoTileLayoutType layout string, so
 * the two compare equal.
 */
package com.samsung.android.waterplugin.tiles.util

import com.samsung.android.companionservice.tiles.model.MultiInfoTileLayoutType

enum class ComponentSize(val value: String) {
    ONE_BY_ONE(MultiInfoTileLayoutType.LAYOUT_1x1.value),
    TWO_BY_ONE(MultiInfoTileLayoutType.LAYOUT_2x1.value),
    TWO_BY_TWO(MultiInfoTileLayoutType.LAYOUT_2x2.value),
}
