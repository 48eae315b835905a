/*
 * Forwards the select-all flag unchanged to the fragment's modifySelectAllStatus.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

fun SSDeleteBackupHelperFragment.requestedToModifySelectAllStatus(selectAllStatus: Boolean) {
    modifySelectAllStatus(selectAllStatus)
}
