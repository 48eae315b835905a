/*
 * Holds a sync version number and a type string for a tile sync request.
 */
package com.samsung.android.companionservice.tiles

data class TileSyncRequestData(
    val dataSyncVer: Int,
    val type: String
)
