/*
 * Reports the outcome of an auto-backup schedule request from RestApiService to two receivers: a
 * system broadcast and a one-shot IGDPRErrorStatusListener. init stores the context and registers
 * this object as the service's result callback. getAutoBackupSchedule starts the request, and the
 * service's call to autoBackupSchedule passes the flag on to both receivers. init must run before
 * getAutoBackupSchedule, and a listener must be set before the result arrives if it is to be
 * notified.
 */
package com.samsung.android.companionservice.backuprestore

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionservice.aidl.backuprestore.IGDPRErrorStatusListener
import com.samsung.android.companionservice.backuprestore.restapiservice.RestApiService
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.AutoBackupJsonResponseResultCallBackInterface
import com.samsung.android.companionservice.backuprestore.utils.ErrorCodeBackupRestore
import com.samsung.android.plugin.sharedlib.consant.Constant

class AutoBackupCloudGDPRErrorCheck : AutoBackupJsonResponseResultCallBackInterface {
    private val TAG: String = " [BackupRestore] [AutoBackupSCloudService]"

    private var gdprErrorStatusListener: IGDPRErrorStatusListener? = null
    private var restApiService: RestApiService? = null
    private var currentContext: Context? = null

    private fun broadcastGDPRError(isGDPRErrorOccurred: Boolean) {
        Log.i(TAG, "broadcastGDPRError()")
        val intent = Intent()
        intent.action = Constant.ACTION_SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR
        intent.putExtra("msgId", "gdpr_error_status")
        // result is always 1; a GDPR error is told apart only by the presence of the reason extra.
        intent.putExtra("result", 1)
        if (isGDPRErrorOccurred) {
            intent.putExtra("reason", ErrorCodeBackupRestore.GDPR_ERROR.id)
        }
        // Without a context from init, no broadcast is sent.
        currentContext?.sendBroadcast(intent)
    }

    @Throws(RemoteException::class)
    override fun autoBackupSchedule(isGDPRErrorOccurred: Boolean) {
        Log.i(TAG, "isGDPRErrorOccurred = $isGDPRErrorOccurred")
        broadcastGDPRError(isGDPRErrorOccurred)
        gdprErrorStatusListener?.onReceivedGDPRErrorStatus(isGDPRErrorOccurred)
        // Clearing makes each registered listener hear one result; later results reach only the
        // broadcast.
        gdprErrorStatusListener = null
    }

    fun init(restApiService: RestApiService?, currentContext: Context?) {
        this.restApiService = restApiService
        this.currentContext = currentContext
        this.restApiService?.autoBackupJsonResponseResultCallBackInterface = this
    }

    fun getAutoBackupSchedule() {
        restApiService?.getAutoBackupSchedule()
    }

    fun setGDPRErrorStatusListener(gdprErrorStatusListener: IGDPRErrorStatusListener) {
        Log.i(TAG, "setGDPRErrorStatusListener")
        this.gdprErrorStatusListener = gdprErrorStatusListener
    }
}
