/*
 * Package names of featured tile components, reusing TilesPackageName values.
 */
package com.samsung.android.waterplugin.tiles.util

enum class FeaturedTileComponentsPackageName(val value: String) {
    HEALTH(TilesPackageName.HEALTH.value),
}
