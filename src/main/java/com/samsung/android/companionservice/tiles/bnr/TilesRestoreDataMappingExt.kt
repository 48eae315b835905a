/*
 * Converts backed-up TileInstance objects into the TileRestoreData sent to the watch. Page and
 * position metadata is attached only when the watch supports the MULTIINFO restore format and the
 * tile is a multi-info tile. The list mapper applies the single-tile conversion to each element
 * with one shared support value.
 */
package com.samsung.android.companionservice.tiles.bnr

import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.aidl.tile.TileRestoreData
import com.samsung.android.companionservice.aidl.tile.TileRestoreVendorMetaData
import com.samsung.android.companionservice.aidl.tile.TileRestoreVendorMetaDataV2
import com.samsung.android.companionservice.tiles.common.TilesConstants
import com.samsung.android.companionservice.tiles.util.TilesCompanionUtil

/** ktlint-enable max-line-length */

fun TileInstance.toTileRestoreData(tileRestoreSupport: TilesConstants.TileRestoreSupport): TileRestoreData {
    // Assigned inside apply, which runs its block even when componentName is null, so the cast at
    // the end always finds a value.
    var tileRestoreData: TileRestoreData?
    componentName.apply {
        val uid = this@toTileRestoreData.tileId
        // A missing component name gives empty package and class names instead of failing.
        val packageName = this?.packageName ?: ""
        val className = this?.className ?: ""
        // Only MULTIINFO can carry vendor metadata, while LEGACY and DEFAULT always send null.
        val vendorMetaData = when (tileRestoreSupport) {
            TilesConstants.TileRestoreSupport.LEGACY -> { null }
            TilesConstants.TileRestoreSupport.MULTIINFO -> {
                if (TilesCompanionUtil.isMultiInfoTileInstance(this@toTileRestoreData)) {
                    this@toTileRestoreData.toTileRestoreVendorMetaDataV2()
                } else {
                    null
                }
            }

            TilesConstants.TileRestoreSupport.DEFAULT -> { null }
        }
        tileRestoreData = TileRestoreData(uid, packageName, className, vendorMetaData)
    }
    return tileRestoreData as TileRestoreData
}


/** ktlint-disable max-line-length */
fun List<TileInstance>.toTileRestoreDataList(tileRestoreSupport: TilesConstants.TileRestoreSupport): List<TileRestoreData> {
    return if (this.isEmpty()) {
        emptyList()
    } else {
        this.map {
            it.toTileRestoreData(tileRestoreSupport)
        }
    }
}
/** ktlint-enable max-line-length */

fun TileInstance.toTileRestoreVendorMetaData(): TileRestoreVendorMetaData {
    return TileRestoreVendorMetaData(
        pageId = this.pageId ?: -1,
        pageTitle = this.pageTitle ?: "",
        positionRow = this.positionRow ?: -1,
        positionColumn = this.positionColumn ?: -1,
        isDefTitle = false
    )
}

/**
 * A missing page id, row or column becomes -1 and a missing title becomes an empty string; iDT is
 * always false, and pCat is copied unchanged.
 */
fun TileInstance.toTileRestoreVendorMetaDataV2(): TileRestoreVendorMetaDataV2 {
    return TileRestoreVendorMetaDataV2(
        pId = this.pageId ?: -1,
        pT = this.pageTitle ?: "",
        pR = this.positionRow ?: -1,
        pC = this.positionColumn ?: -1,
        iDT = false,
        pCat = this.pageCategory
    )
}
