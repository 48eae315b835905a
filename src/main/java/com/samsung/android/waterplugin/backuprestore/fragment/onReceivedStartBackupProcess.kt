/*
 * Forwards the watch sync-completed flag unchanged to the fragment's startBackupProcess.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

/*
    Start the backup process
 */
suspend fun BackupFragment.onReceivedStartBackupProcess(isWatchSaSyncCompleted: Boolean){
    startBackupProcess(isWatchSaSyncCompleted)
}
