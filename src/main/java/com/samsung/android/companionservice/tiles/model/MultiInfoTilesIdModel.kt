package com.samsung.android.companionservice.tiles.model

/**
 * Where a tile sits in the watch's tile list: its id, component ("class/package"), and for
 * multi-info tiles the page and cell it fills. isTypeVisible is true for a tile that is not a
 * multi-info tile, i.e. a whole-screen tile such as a downloaded app's.
 */
data class MultiInfoTilesIdModel(
    val tileId: Int,
    val componentName: String,
    val pageTitle: String,
    val pageId: Int,
    val positionRow: Int,
    val positionColumn: Int,
    val isDefTitle: Boolean,
    val isTypeVisible: Boolean,
    val pageCategory: String?,
) {
    /** The tile service's class name, the part of componentName before the "/". */
    val className: String
        get() = componentName.substringBefore("/")

    /** A whole-screen tile has no page or cell, so it is matched by its class alone. */
    val isDownloadedTile: Boolean
        get() = isTypeVisible
}
