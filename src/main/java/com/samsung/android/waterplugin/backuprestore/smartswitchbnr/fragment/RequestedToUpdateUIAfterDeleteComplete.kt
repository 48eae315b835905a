/*
 * Defers the fragment's post-delete UI refresh until run is called, which forwards to
 * updateUIAfterDeleteComplete.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

class RequestedToUpdateUIAfterDeleteComplete(private val fragment: SSDeleteBackupHelperFragment) {
    suspend fun run() {
        fragment.updateUIAfterDeleteComplete()

    }
}
