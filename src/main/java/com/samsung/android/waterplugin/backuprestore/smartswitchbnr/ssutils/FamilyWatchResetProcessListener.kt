package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

/** The kids watch's reset, as the parent chose it: with the watch's backup first, or without. */
interface FamilyWatchResetProcessListener {
    fun onStartResetWithBackup()
    fun onStartResetWithoutBackup()
}
