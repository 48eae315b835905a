/*
 * Coordinates a backup and restore of gallery settings between the phone and a paired watch,
 * driven by request intents and by reply messages from the watch. startBackup prepares the phone
 * data and then asks the watch for its part, and onBackupResponse merges the watch result and
 * reports it. startRestore restores the phone data, then either sends restore data to the watch or
 * reports its result at once, and onRestoreResponse merges the watch reply. State lives in the
 * companion object (the last request intent, the stored result codes and the backup jobs), so each
 * response handler depends on its start call having run first.
 */
package com.samsung.android.companionapps.gallery.smartswitch

import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.transfer.SenderMessages
import com.samsung.android.companionapps.gallery.utils.DataMessage
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.gallery.utils.SAGallerySharePref
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BackupRestoreManager {

    companion object {
        private const val TAG = "BackupRestoreManager"
        /**
         * These handles are kept only so cancelBackUp can cancel them; backupJob covers the
         * phone-side preparation and backupOnReceiveJob covers the handling of the watch reply.
         */
        private var backupJob: Job? = null
        private var backupOnReceiveJob: Job? = null

        /**
         * Result codes are shared between a start call and its later response handler; they are
         * atomics because IO coroutines write and read them.
         */
        private val errorCodeBackup = AtomicInteger(0)
        private val errorCodeRestore = AtomicInteger(0)

        /**
         * Holds the request intent of the latest startBackup or startRestore call; the response
         * handlers read its action and extras, so a newer request replaces the one that a pending
         * reply is matched against.
         */
        var intent = Intent()

        fun startBackup(
            context: Context,
            sessionKey: String?,
            securityLevel: Int,
            intent: Intent,
            deviceId: String?
        ) {
            this.intent = intent
            // The watch request is sent only after the phone result is stored, so
            // onBackupResponse, which runs on the watch reply, finds errorCodeBackup already set.
            backupJob = CoroutineScope(Dispatchers.IO).launch {
                errorCodeBackup.set(
                    BackupRestoreUtils.preparePhoneBackupData(
                        context,
                        sessionKey,
                        securityLevel,
                        deviceId
                    )
                )
                // This is launched in a fresh scope, so the send is not a child of backupJob and
                // runs as its own job.
                CoroutineScope(Dispatchers.IO).launch {
                    SenderMessages.sendMessageRequestBackup(context)
                }

            }
        }

        fun onBackupResponse(context: Context, dataMsg: DataMessage) {
            // The key the watch returns under last-open-page is passed on to the watch-side backup
            // preparation.
            val locationKey = dataMsg.getString("last-open-page")
            Log.i(TAG, "handle backup done message locationKey[$locationKey]")
            backupOnReceiveJob = CoroutineScope(Dispatchers.IO).launch {
                val errorCodeReturnFromWear = BackupRestoreUtils.prepareWatchBackupData(
                    context, locationKey, intent
                )
                // The combined result is 1 only when both the stored and the received code are 1
                errorCodeBackup.set(if ((errorCodeBackup.get() + errorCodeReturnFromWear) == 2) 1 else 0)

                // The result is reported with the watch id taken from the stored request intent,
                // not from the message.
                BackupRestoreUtils.sendBackupResult(
                    context,
                    errorCodeBackup.get(),
                    intent,
                    intent.getStringExtra("WATCH_DEVICE_ID")
                )
            }
        }

        fun startRestore(
            context: Context,
            sessionKey: String?,
            securityLevel: Int,
            intent: Intent,
            id: String?
        ) {
            this.intent = intent
            // The caller's id is only checked and logged below; the restore itself always uses the
            // device id stored in preferences.
            var deviceId = id
            Log.i(TAG, "restore deviceId: $id")

            CoroutineScope(Dispatchers.IO).launch {
                val currentDeviceId = SAGallerySharePref.getBTAddress(context)
                val currentNodeId = SAGalleryConnectionState.getInstance()
                    .getNodeIdFromDeviceId(currentDeviceId)

                LogHelper.infoLog(
                    "restore currentDeviceId: ",
                    currentDeviceId,
                    TAG
                )
                // Compares the caller's id with the node id of the stored device; for example, an
                // id equal to that node id takes the second branch. Every branch only logs.
                when (deviceId) {
                    null, "" -> {
                        Log.i(TAG, "restore device id is null or empty")
                    }

                    currentNodeId -> {
                        Log.i(
                            TAG,
                            "restore device id is currently connected device"
                        )
                    }

                    else -> {
                        Log.i(
                            TAG,
                            "restore device id is not currently connected device"
                        )
                    }
                }

                deviceId = currentDeviceId
                Log.i(TAG, "Restore deviceId: $currentDeviceId")
                // Whether a session key is present is passed as a flag, along with the key itself,
                // to both the phone and the watch data preparation.
                val isNullOrEmpty = sessionKey.isNullOrEmpty()
                val errorCode = BackupRestoreUtils.prepareRestorePhoneData(
                    context,
                    intent,
                    !isNullOrEmpty,
                    sessionKey,
                    securityLevel,
                    deviceId
                )
                // Preferences are restored and auto sync is checked only when the code is 0; any
                // other code goes straight to storing the code.
                if (errorCode == 0) {
                    Log.i(TAG, "Restore success....")
                    val restoreDir = BackupRestoreUtils.getRestoreDirPath(context)
                    val preferenceFilePath = BackupRestoreUtils.getGalleryRestorePreferenceFilePath(
                        restoreDir,
                        deviceId = deviceId
                    )
                    if (preferenceFilePath != null) {
                        BackupRestoreUtils.restorePreferenceFile(
                            context,
                            preferenceFilePath,
                            deviceId
                        )
                        // The restored preference file is removed after restorePreferenceFile has
                        // run on it.
                        val preferenceFile = File(preferenceFilePath)
                        if (preferenceFile.exists()) {
                            preferenceFile.delete()
                        }
                    }

                    // Settings are read under the per-device preference name, so they reflect what
                    // was just restored for deviceId.
                    val preference = SAGallerySettings.getSettings(
                        context.getSharedPreferences(
                            SAGallerySettings.getPreferenceName(deviceId),
                            Context.MODE_PRIVATE
                        )
                    )
                    // When auto sync is locked, the watch is told that auto sync is enabled; this
                    // runs in its own coroutine, so the restore continues without waiting for it.
                    if (preference.readAutoSyncLocked()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            SenderMessages.sendAutoEnabledSettingMessage(
                                context,
                                true
                            )
                        }
                    }
                }
                // The phone code is stored before the watch step so that onRestoreResponse can
                // combine it with the watch reply.
                errorCodeRestore.set(errorCode)
                val errorCodeWatchRestore =
                    BackupRestoreUtils.prepareRestoreWatchData(
                        context,
                        !isNullOrEmpty,
                        sessionKey,
                        securityLevel,
                        deviceId
                    )
                // On code 0 the watch data is sent and the final result waits for
                // onRestoreResponse; on any other code the phone code alone is reported right
                // away.
                if (errorCodeWatchRestore == 0) {
                    val message = BackupRestoreUtils.convertRestoreData(context, deviceId)
                    SenderMessages.sendMessageRequestRestore(context, message)
                } else {
                    // Each request action is answered with its matching response action; an intent
                    // with any other action gets no broadcast.
                    when (intent.action) {
                        "com.samsung.android.intent.action.REQUEST_RESTORE_GALLERY_SETTING_STAND_ALONE" -> {
                            BackupRestoreUtils.sendBroadcastToSmartSwitch(
                                context,
                                "com.samsung.android.intent.action.RESPONSE_RESTORE_GALLERY_SETTING_STAND_ALONE",
                                errorCodeRestore.get(),
                                intent
                            )
                        }
                        "com.samsung.android.intent.action.REQUEST_RESTORE_GALLERY_SETTING_FOR_WATCH" -> {
                            BackupRestoreUtils.sendBroadcastToSmartSwitch(
                                context,
                                "com.samsung.android.intent.action.RESPONSE_RESTORE_GALLERY_SETTING_FOR_WATCH",
                                errorCodeRestore.get(),
                                intent
                            )
                        }

                    }
                }

            }
        }

        fun onRestoreResponse(context: Context, dataMsg: DataMessage) {
            // This is the watch result, which is combined with the stored phone code as in
            // onBackupResponse: 1 + 1 = 2 gives 1, while 1 + 0 or 0 + 0 gives 0.
            val errorCodeRestoreRes = dataMsg.getInt("result")
            Log.i(
                TAG,
                "onRestoreResponse: $errorCodeRestoreRes, data: $dataMsg"
            )
            // Uses the action of the stored request intent, so it relies on startRestore having
            // run for the same request; any other action sends nothing.
            when (intent.action) {
                "com.samsung.android.intent.action.REQUEST_RESTORE_GALLERY_SETTING_FOR_WATCH" -> {
                    BackupRestoreUtils.sendBroadcastToSmartSwitch(
                        context,
                        "com.samsung.android.intent.action.RESPONSE_RESTORE_GALLERY_SETTING_FOR_WATCH",
                        if ((errorCodeRestore.get() + errorCodeRestoreRes) == 2) {
                            1
                        } else {
                            0
                        },
                        intent
                    )
                }
                "com.samsung.android.intent.action.REQUEST_RESTORE_GALLERY_SETTING_STAND_ALONE" -> {
                    BackupRestoreUtils.sendBroadcastToSmartSwitch(
                        context,
                        "com.samsung.android.intent.action.RESPONSE_RESTORE_GALLERY_SETTING_STAND_ALONE",
                        if ((errorCodeRestore.get() + errorCodeRestoreRes) == 2) {
                            1
                        } else {
                            0
                        },
                        intent
                    )
                }
            }

        }

        fun cancelBackUp(
            context: Context,
            deviceId: String?
        ) {
            Log.i(TAG, "canceling back up starts...")
            try {
                // Returns without cancelling when no backup was ever started or when there is no
                // device id to delete the backup file for; these early returns also skip the
                // closing log.
                if (backupJob == null && backupOnReceiveJob == null) {
                    Log.i(TAG, "backup job found null")
                    return
                } else if (deviceId.isNullOrEmpty()) {
                    Log.i(TAG, "deviceID is null or empty")
                    return
                } else {
                    // Cancelling a job that has already finished has no effect, and the jobs are
                    // not cleared afterwards, so a later call still passes the check above.
                    backupJob?.cancel()
                    backupOnReceiveJob?.cancel()
                    // The backup file for this device is deleted only after both cancels;
                    // exceptions from any of these steps are caught and logged, so they do not
                    // reach the caller.
                    BackupRestoreUtils.deleteBackUpFile(context, deviceId)
                    Log.i(TAG, "backup is cancelled")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogHelper.infoLog("Exception : ", e.message, TAG)
            }
            Log.i(TAG, "canceling back up end...")
        }
    }
}
