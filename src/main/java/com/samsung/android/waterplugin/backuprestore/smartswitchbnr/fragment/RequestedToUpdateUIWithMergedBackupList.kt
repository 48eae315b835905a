/*
 * Defers refreshing the fragment with the merged backup list until run, which forwards to
 * updateUIWithMergedBackupList.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

class RequestedToUpdateUIWithMergedBackupList(private val fragment: SSDeleteBackupHelperFragment) {
    suspend fun run() {
        fragment.updateUIWithMergedBackupList()

    }
}
