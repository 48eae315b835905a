/*
 * Receives the auto-backup schedule result as one flag; implementations may throw RemoteException.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import android.os.RemoteException

interface AutoBackupJsonResponseResultCallBackInterface {

    @Throws(RemoteException::class)
    fun autoBackupSchedule(isGDPRErrorOccured: Boolean)

}
