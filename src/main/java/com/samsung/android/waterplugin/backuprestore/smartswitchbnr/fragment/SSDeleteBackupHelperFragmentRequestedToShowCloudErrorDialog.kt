/*
 * Calls the fragment's showCloudErrorDialog without arguments or extra checks.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

fun SSDeleteBackupHelperFragment.requestedToShowCloudErrorDialog() {
    showCloudErrorDialog()
}
