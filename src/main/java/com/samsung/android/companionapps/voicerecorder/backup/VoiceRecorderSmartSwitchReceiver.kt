package com.samsung.android.companionapps.voicerecorder.backup

import android.Manifest
import android.content.Context
import android.content.Intent

import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderUtils

import java.util.LinkedList

private val mPendingTasks = LinkedList<VoiceRecorderSmartSwitchReceiver.BackupRestoreTask>()
/**
 * When isTOsUp is true, READ_MEDIA_AUDIO is requested in place of READ_EXTERNAL_STORAGE.
 */
private val READ_EXTERNAL_STORAGE_PERMISSION =
    if (VoiceRecorderUtils.getInstance().isTOsUp)
        Manifest.permission.READ_MEDIA_AUDIO
    else Manifest.permission.READ_EXTERNAL_STORAGE
private val permissions = arrayOf(
    READ_EXTERNAL_STORAGE_PERMISSION,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
private const val BACKUP_FILENAME = "VoiceRecorderPlugin.json"
private const val TAG = "SmartSwitchReceiver"

private const val REQUEST_BACKUP = "com.samsung.android.intent.action.REQUEST_BACKUP_VOICERECORD_FOR_WATCH"
private const val RESPONSE_BACKUP = "com.samsung.android.intent.action.RESPONSE_BACKUP_VOICERECORD_FOR_WATCH"
private const val REQUEST_RESTORE = "com.samsung.android.intent.action.REQUEST_RESTORE_VOICERECORD_FOR_WATCH"
private const val RESPONSE_RESTORE = "com.samsung.android.intent.action.RESPONSE_RESTORE_VOICERECORD_FOR_WATCH"

/**
 * Sent in the RESULT extra, while the ERR_ values below go in ERR_CODE.
 */
private const val RESULT_OK = 0
private const val RESULT_FAIL = 1

private const val ERR_SUCCESS = 0
private const val ERR_UNKNOWN = 1
private const val ERR_STORAGE_FULL = 2
private const val ERR_INVALID_DATA = 3
private const val ERR_PERMISSION = 4

private const val BNR_PERMISSION = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"
private const val TEMP_FOLDER_BACKUP = "BnRBackup"
private const val TEMP_FOLDER_RESTORE = "BnRRestore"

private const val ACTION_START = 0
private const val ACTION_CANCEL = 2

private fun sendResponse(context: Context?, operation: Operation?, result: Int, errCode: Int?, reqSize: Int?, source: String?) {
    val action = if (operation === Operation.BACKUP) {
        RESPONSE_BACKUP
    } else if (operation === Operation.RESTORE) {
        RESPONSE_RESTORE
    } else {
        null
    }
    // Callers must pass BACKUP or RESTORE, because any other operation, including null, leaves the
    // action null and this line throws.
    val intent = Intent(action!!)
    intent.putExtra("RESULT", result)
    intent.putExtra("ERR_CODE", errCode)
    intent.putExtra("REQ_SIZE", reqSize)
    intent.putExtra("SOURCE", source)
    Log.i(TAG, "sendResponse (Action:$action RESULT:$result ERR_CODE:$errCode REQ_SIZE:$reqSize SOURCE:$source)")
    // Only receivers holding BNR_PERMISSION get the response. With a null context nothing is sent,
    // though the log line above is still written.
    context?.sendBroadcast(intent, BNR_PERMISSION)
}
