/*
 * Forwards a restore-complete error reason to the dialog method, with true as the flag.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

fun RestoreFragment.onReceivedShowDialogBasedOnRestoreCompleteError(reason: Int) {
    showDialogBasedOnRestoreCompleteError(reason, true)
}
