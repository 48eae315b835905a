package com.samsung.android.waterplugin.backuprestore.fragment

/*
    Send the request for the backup items to the plugin node
 */
suspend fun BackupFragment.onReceivedSendMessageToGetBackupItems() {
    // Targets the fragment's current pluginNodeId; the call's result is not used here.
    backupViewModel.sendMessageToGetBackupItems(pluginNodeId)
}
