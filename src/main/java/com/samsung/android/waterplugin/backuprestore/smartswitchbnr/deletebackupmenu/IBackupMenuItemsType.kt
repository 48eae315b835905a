/*
 * Menu rows report their kind: header 0, content 1, progress 2.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.deletebackupmenu

interface IBackupMenuItemsType {
    fun getBackupMenuItemsType():Int
}
