/*
 * A progress row with no data that always reports type 2.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.deletebackupmenu

class BackupMenuProgressItem: IBackupMenuItemsType {
    override fun getBackupMenuItemsType(): Int {
        return 2
    }
}
