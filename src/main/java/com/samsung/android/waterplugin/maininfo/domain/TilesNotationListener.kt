/*
 * Receives tile notation changes from the companion service over AIDL and hands the status to its
 * CustomBadgeUseCase on the main thread.
 */
package com.samsung.android.waterplugin.maininfo.domain

import android.os.Handler
import android.os.Looper

import com.samsung.android.companionservice.aidl.tile.ITilesNotationMessageListener
import com.samsung.android.companionservice.aidl.tile.NewAddablieTileInfoList
import com.samsung.android.waterplugin.maininfo.data.model.CustomizationItemInfo.CustomItemCategory

class TilesNotationListener(private val owner: CustomBadgeUseCase): ITilesNotationMessageListener.Stub() {
    override fun onTileNotationStatusChanged(notationStatus: Boolean, addableTiles: List<NewAddablieTileInfoList>?) {
        // Binder callbacks run off the main thread, so the update is posted to the main looper
        // before it edits the items and calls onCompletion.
        Handler(Looper.getMainLooper()).post {
            owner.updateUpdatableStatus(CustomItemCategory.TILES, notationStatus)
        }
    }

}
