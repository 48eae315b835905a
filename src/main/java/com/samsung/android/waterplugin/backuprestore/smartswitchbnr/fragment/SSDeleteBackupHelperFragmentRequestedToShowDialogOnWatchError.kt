/*
 * Forwards the watch-connected flag unchanged to the fragment's showDialogOnWatchError.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

fun SSDeleteBackupHelperFragment.requestedToShowDialogOnWatchError(isWatchConnected: Boolean) {
    showDialogOnWatchError(isWatchConnected)
}
