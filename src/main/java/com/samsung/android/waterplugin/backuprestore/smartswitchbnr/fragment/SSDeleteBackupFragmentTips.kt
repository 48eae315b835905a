package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants

// Follows the watch connection state only while the cloud backup failure tip is shown
internal fun SSDeleteBackupFragment.updateBackupMenuForWatchConnection(isConnected: Boolean) {
    // For any other tip type, connection changes leave the menu state unchanged.
    if (tipsType == BnRConstants.SSBNRTipCardType.CLOUD_BACKUP_FAILED) {
        enableBackupMenu(isConnected)
    }
}
