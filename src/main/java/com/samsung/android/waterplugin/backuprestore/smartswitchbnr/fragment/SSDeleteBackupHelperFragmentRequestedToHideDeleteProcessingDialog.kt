/*
 * Calls the fragment's hideDeleteProcessingDialog with no added logic.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

fun SSDeleteBackupHelperFragment.requestedToHideDeleteProcessingDialog() {
    hideDeleteProcessingDialog()
}
