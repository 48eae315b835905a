/*
 * Holds one backup's details as a menu row. Every instance reports type 1 through
 * IBackupMenuItemsType, which sets it apart from header rows (0) and progress rows (2).
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.deletebackupmenu

import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem

import java.util.ArrayList

class BackupMenuContentItem (
    backupId:String?, deviceAliasName:String?,
    modelName:String?, lastBackupTime:Long,
    backupFileSize:Long, backupStatus:Int,
    backuptype:String?, backupSource:String?,
    backupItems:ArrayList<SSBackupItem?>
):IBackupMenuItemsType {

    var backupId:String?
    var deviceAliasName:String?
    var modelName:String?
    var lastBackupTime:Long
    var backupFileSize:Long
    var backupStatus:Int
    var backupType:String?
    var backupSource:String?
    var backupItems:ArrayList<SSBackupItem?> = ArrayList()

    init {
        this.backupId = backupId
        this.deviceAliasName = deviceAliasName
        this.modelName = modelName
        this.lastBackupTime = lastBackupTime
        this.backupFileSize = backupFileSize
        this.backupStatus = backupStatus
        this.backupType = backuptype
        this.backupSource = backupSource
        // Keeps the caller's list itself, not a copy, so the empty default list is dropped and
        // later changes to the passed list show here.
        this.backupItems = backupItems

    }

    override fun getBackupMenuItemsType(): Int {
        return 1
    }
}
