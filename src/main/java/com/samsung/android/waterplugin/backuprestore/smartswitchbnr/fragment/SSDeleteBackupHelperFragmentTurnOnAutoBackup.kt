/*
 * Shows a toast that auto backup is on, then sends an enabled auto backup status to the family
 * watch.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil

fun SSDeleteBackupHelperFragment.turnOnAutoBackup() {
    // Without a context, both the toast and the getString lookup are skipped, but the status is
    // still sent.
    context?.let {
        BNRUtil.showToast(it, getString(R.string.auto_backup_turned_on_toast_message))
    }
    CompanionServiceClient.sendAutoBackupStatusToFamilyWatch(true)
}
