package com.samsung.android.companionservice.tiles.factory

import com.samsung.android.companionservice.tiles.data.repository.TilesDataRepository
import com.samsung.android.companionservice.tiles.operation.tiledevice.LegacyDeviceTile
import com.samsung.android.companionservice.tiles.operation.tiledevice.MultiInfoDeviceTile
import com.samsung.android.companionservice.tiles.operation.tiledevice.TileDevice

/**
 * Factory object for creating TileDevice instances.
 * This factory helps in creating appropriate TileDevice objects based on the provided
 * TilesDataRepository and support for multi-info tiles.
 */
object TileDeviceFactory  {
    /**
     * Creates a TileDevice instance.
     *
     * @param cdr TilesDataRepository for accessing tile data.
     * @param supportMultiTiles Flag indicating if multi-info tile devices are supported.
     * @return TileDevice instance which can be MultiInfoDeviceTile or LegacyDeviceTile.
     */
    fun createTileDevice(cdr: TilesDataRepository,
                         supportMultiTiles: Boolean) : TileDevice {
               // The flag alone picks the variant. Both get the same repository, and every call
               // builds a new instance.
               return if(supportMultiTiles) {
                   MultiInfoDeviceTile(cdr)
               } else {
                   LegacyDeviceTile(cdr)
               }
    }
}
