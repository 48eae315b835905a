package com.samsung.android.waterplugin.backuprestore.fragment

import com.samsung.android.heartplugin.R

fun RestoreFragment.onReceivedBackToPreviousFragment() {
    val errorReasonMessage =
        resources.getString(R.string.cant_restore_while_backing_up_or_deleting)
    // Finishing is skipped when no activity is attached, but navigating back still runs.
    activity?.finish()
    backToPreviousFragment(errorReasonMessage)
}
