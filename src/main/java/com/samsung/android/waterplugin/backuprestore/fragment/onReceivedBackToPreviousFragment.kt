package com.samsung.android.waterplugin.backuprestore.fragment

import com.samsung.android.heartplugin.R

/*
    Navigate to the previous fragment
 */
suspend fun BackupFragment.onReceivedBackToPreviousFragment() {
    val backUpCanceledDueToOtherTaskRunning =
        resources.getString(R.string.cant_backup_while_restoring_or_deleting)
    // The canceled-backup message goes back first; finish is skipped when no activity is attached.
    backToPreviousFragment(backUpCanceledDueToOtherTaskRunning)
    activity?.finish()
}
