/*
 * Holds a header row's text and backup status, and every instance reports type 0 to the menu item
 * interface.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.deletebackupmenu

class BackupMenuHeaderItem(headerText:String, backupStatus:Int): IBackupMenuItemsType {

    var mHeaderText: String? = null
    var mBackupStatus:Int

    init {
        mHeaderText = headerText
        mBackupStatus = backupStatus
    }

    override fun getBackupMenuItemsType(): Int {
        return 0
    }

}
