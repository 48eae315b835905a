package com.samsung.android.waterplugin.backuprestore.fragment

fun RestoreFragment.onReceivedShowErrorDialogOnGetItemsRequest(reason: Int) {
    // The reason code is forwarded unchanged, with no filtering or mapping here.
    showErrorDialogOnGetItemsRequest(reason)
}
