/*
 * Creates the backup and restore handler as a TilesBackupRestoreManager, exposed only through
 * TilesBackupRestoreInterface; the transmit manager may be null and is passed through unchanged.
 */
package com.samsung.android.companionservice.tiles.factory

import android.content.Context

import com.samsung.android.companionservice.tiles.bnr.TilesBackupRestoreInterface
import com.samsung.android.companionservice.tiles.bnr.TilesBackupRestoreManager
import com.samsung.android.companionservice.tiles.message.TilesTxManager

object TileBackupRestoreFactory {
    fun createTilesBackupRestoreManager(context: Context,
                                        tilesTxManager: TilesTxManager?): TilesBackupRestoreInterface {
        return TilesBackupRestoreManager(context, tilesTxManager)
    }
}
