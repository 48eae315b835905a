/*
 * Chooses the tiles manager implementation from the multi-info support flag: MultiInfoTilesManager
 * when true, LegacyTilesManager otherwise. Both are built from the same context and update
 * listener and returned as TilesManagerInterface.
 */
package com.samsung.android.companionservice.tiles.factory

import android.content.Context

import com.samsung.android.companionservice.tiles.manager.ITilesUpdateListener
import com.samsung.android.companionservice.tiles.manager.LegacyTilesManager
import com.samsung.android.companionservice.tiles.manager.MultiInfoTilesManager
import com.samsung.android.companionservice.tiles.manager.TilesManagerInterface

object TilesManagerFactory{
    fun createFromTilesSupport(context: Context,
                       listener: ITilesUpdateListener,
                       supportMultiTiles: Boolean): TilesManagerInterface {
        return if(supportMultiTiles) {
            MultiInfoTilesManager(context, listener)
        } else {
            LegacyTilesManager(context, listener)
        }
    }
}
