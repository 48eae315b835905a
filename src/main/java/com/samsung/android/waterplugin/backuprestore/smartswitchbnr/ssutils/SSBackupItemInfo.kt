/*
 * The name and description of one backup row; both default to empty.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

data class SSBackupItemInfo(
    var itemName: String = "",
    var itemDesc: String = ""
)
