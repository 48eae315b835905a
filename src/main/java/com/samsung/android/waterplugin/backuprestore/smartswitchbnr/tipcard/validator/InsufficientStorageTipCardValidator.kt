package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard.validator

import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.SSBNRUtils

/**
 * @Description Tip card validation when available storage on watch is  less than 500MB
 * This tip card will be displayed when the storage of the watch is under 500mb
 *
 */
class InsufficientStorageTipCardValidator: ITipCardValidator {
    override fun isValid(): Boolean {
        // The minimum value to display insufficient storage TipCard.
        val REQUIREMENT_STORAGE_SIZE: Long = 500 * 1024 * 1024
        val availableStorageInByte = SSBNRUtils.watchAvailableStorage
        // The threshold is 500 * 1024 * 1024 = 524,288,000 bytes. A null reading means the size is
        // unknown, so the card is not shown.
        return (availableStorageInByte != null) && (availableStorageInByte < REQUIREMENT_STORAGE_SIZE)
    }
}
