/*
 * Callback for a tap on a restore list item, given the item's position.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.ssutils

interface SSRestoreItemOnClickListener {
    fun ssRestoreItemOnClickListener(position: Int)
}
