/*
 * Callback through which AutoBackupChecker reports whether the checks passed for the given type.
 */
package com.samsung.android.waterplugin.backuprestore.bnrchecker

import com.samsung.android.waterplugin.backuprestore.utils.AutoBackupType

interface AutoBackupCheckerListener {
    fun onCompletedAutoBackupCheck(status: Boolean, type: AutoBackupType)
}
