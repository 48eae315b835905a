/*
 * Featured tile class names, taken from the 2x1 TilesClassName entries.
 */
package com.samsung.android.waterplugin.tiles.util

enum class FeaturedTilesClassName(val value: String) {
    MEDIA_CONTROLLER(TilesClassName.MEDIA_CONTROLLER_2x1.value),
    BUDS_CONTROLLER(TilesClassName.BUDS_CONTROLLER_2x1.value)
}
