/*
 * Declares the two entry points for saving a watch's active tile list and sending it back later,
 * with each call keyed by a watch ID and a node ID.
 */
package com.samsung.android.companionservice.tiles.bnr

import android.content.Intent

import com.samsung.android.companionservice.aidl.tile.TileInstance

interface TilesBackupRestoreInterface {
    /**
     * watchID selects the per-watch storage, and nodeID names the node whose restore support
     * decides the stored format.
     */
    fun doBackup(
        activeTiles: List<TileInstance>,
        filePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String,
        nodeID: String,
        intent: Intent
    )

    /**
     * Restore takes no tile list because the tiles are read back from the backed-up file.
     */
    fun doRestore(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String,
        nodeID: String,
        intent: Intent
    )
}
