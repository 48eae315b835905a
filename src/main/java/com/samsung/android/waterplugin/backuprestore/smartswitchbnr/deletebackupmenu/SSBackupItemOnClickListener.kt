/*
 * Receives single and long clicks on a backup row by position.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.deletebackupmenu

interface SSBackupItemOnClickListener {

    fun ssBackupItemOnSingleClickListener(position: Int)
    fun ssBackupItemOnLongClickListener(position: Int)
}
