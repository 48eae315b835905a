/*
 * Enumerates the seven categories a multi-info tile can belong to.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util.featured

enum class MultiInfoTileCategory {
    DEVICES,
    TOOLS,
    UPCOMING,
    WELLNESS,
    FITNESS,
    PROMOTIONAL,
    OTHERS
}
