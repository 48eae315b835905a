package com.samsung.android.waterplugin.backuprestore.fragment

/*
    Show error dialog for the given get items request error reason
 */
suspend fun BackupFragment.onReceivedShowErrorDialogOnGetItemsRequest(reason: Int) {
    // false selects get-items request errors; the reason is passed on unchanged.
    showErrorDialog(false, reason)
}

fun RestoreFragment.onReceivedShowErrorDialogOnGetItemsRequest(reason: Int) {
    // The reason code is forwarded unchanged, with no filtering or mapping here.
    showErrorDialogOnGetItemsRequest(reason)
}
