/*
 * Both fragments pass a localized can't-run-now reason to backToPreviousFragment and finish their
 * host activity if attached.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import com.samsung.android.heartplugin.R

/*
    Navigate to the previous fragment
 */
suspend fun BackupFragment.onReceivedBackToPreviousFragment() {
    val backUpCanceledDueToOtherTaskRunning =
        resources.getString(R.string.cant_backup_while_restoring_or_deleting)
    backToPreviousFragment(backUpCanceledDueToOtherTaskRunning)
    activity?.finish()
}

fun RestoreFragment.onReceivedBackToPreviousFragment() {
    val errorReasonMessage =
        resources.getString(R.string.cant_restore_while_backing_up_or_deleting)
    // Unlike the backup variant, finish is requested before backToPreviousFragment runs.
    activity?.finish()
    backToPreviousFragment(errorReasonMessage)
}
