/*
 * Coordinates playlist backup and restore between this phone and a connected watch, driven by
 * intents and replied to with broadcasts. startBackup and startRestore store the triggering
 * intent, do the phone-side work in a coroutine on the main dispatcher and then message the watch.
 * The watch's answer comes back through onChannelOpened for backup or onMessageReceived for
 * restore, and its result is merged with the phone-side code kept in the companion's atomic
 * fields. The reply goes out with the stored intent. A start call therefore has to come before its
 * matching callback, and a later start call replaces the intent an earlier one is still waiting to
 * answer.
 */
package com.samsung.android.companionapps.musictransfer.smartswitch

import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.alarm.model.JsonHelper
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionManager
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.transfer.MessageManager
import com.samsung.android.companionapps.musictransfer.transfer.message.ReceiveMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlaylistBackupRestoreManager {
    companion object {
        /**
         * Built on first use without synchronisation; createLogger fixes the tag and the prefix
         * put before every message.
         */
        private val logger: Logger by lazy(mode = LazyThreadSafetyMode.NONE) { createLogger() }

        @JvmStatic
        fun createLogger(): Logger = Logger().apply {
            tag = "FT"
            preLog = "PlayListBackupRestoreUtil"
        }

        private var backupJob: Job? = null
        private var backupOnReceiveJob: Job? = null
        /**
         * Phone-side result codes, kept until the watch answers so the callbacks can combine them
         * with the watch's result.
         */
        private val errorCodeBackup = AtomicInteger(0)
        private val errorCodeRestore = AtomicInteger(0)
        /**
         * Shared by backup and restore, so only the most recently started operation's intent is
         * used in replies.
         */
        private var currentIntent = Intent()

        private fun logInfo(message: String) {
            val forceLog = logger.forceLog
            // Info lines are written only in DEV builds, at log level 3 or below, or when forceLog
            // is set; logError below has no such gate.
            if (DEV || logger.logLevel <= 3 || forceLog) {
                Log.i(logger.tagInfo, logger.preLog + message.toPrivacy().prependIndent(0))
            }
        }

        private fun logError(message: String) {
            Log.e(logger.tagInfo, logger.preLog + message.toPrivacy().prependIndent(0))
        }

        /**
         * Does the phone-side restore first and stores its code in errorCodeRestore. Only when the
         * watch-side preparation returns 0 is a type 7 request_restore sent, and the final
         * broadcast then waits for onMessageReceived. Any other result is broadcast at once.
         */
        fun startRestore(
            context: Context,
            sessionKey: String?,
            securityLevel: Int,
            intent: Intent,
            deviceId: String?
        ) {
            currentIntent = intent
            logInfo("restore deviceId: $deviceId")
            CoroutineScope(Dispatchers.Main).launch {
                val nodeId = DeviceConnectionManager.get(context).getNodeId()

                // The match against the connected node is only logged; both branches carry on with
                // the same restore.
                if (!deviceId.isNullOrEmpty()) {
                    if (deviceId == nodeId) {
                        logInfo("restore device id is currently connected device")
                    } else {
                        logInfo("restore device id is not currently connected device")
                    }
                } else {
                    logInfo("restore device id is null or empty")
                }

                // Any non-empty session key counts as emergency mode; null and "" both give false.
                val emergencyModeEnabled = sessionKey.isNullOrEmpty().not()

                val fromStandAlone = intent.action ==
                        "com.samsung.android.intent.action.REQUEST_RESTORE_PLAYLIST_STAND_ALONE"

                // The stand-alone path saves the Smart Switch files under the restore directory
                // plus tmpDir/playlistTempBackup/ and records 0. It skips restorePhoneData, so no
                // preferences are restored and no auto-sync message is sent.
                if (fromStandAlone) {
                    val restoreDirPath = PlayListBackupRestoreUtil.getRestoreDirPath(context)
                    val transferCompletedPath =
                        restoreDirPath +
                                "tmpDir" +
                                File.separator +
                                "playlistTempBackup" +
                                File.separator

                    logInfo("playlist restore dir : $restoreDirPath")
                    PlayListBackupRestoreUtil.saveFileFromSmartSwitch(transferCompletedPath, context, intent)
                    errorCodeRestore.set(0)
                } else {
                    errorCodeRestore.set(
                        restorePhoneData(
                            context,
                            sessionKey,
                            securityLevel,
                            intent,
                            nodeId,
                            emergencyModeEnabled
                        )
                    )
                }

                val result = PlayListBackupRestoreUtil.prepareRestoreWatchData(
                    context,
                    emergencyModeEnabled,
                    sessionKey,
                    securityLevel,
                    fromStandAlone,
                    deviceId
                )

                if (result == 0) {
                    val restoreData = PlayListBackupRestoreUtil.convertRestoreData(
                        context,
                        deviceId,
                        fromStandAlone
                    )

                    val sendMessage = SendMessage(
                        msgId = "request_restore",
                        msgType = 7,
                        data = SendMessageData(bnRData = restoreData)
                    )
                    MessageSender.sendChannelMessage(context, sendMessage)
                } else {
                    // Sends the stored phone-side code, not the non-zero watch-preparation result
                    // that chose this branch.
                    PlayListBackupRestoreUtil.sendBroadcastToSmartSwitch(
                        context,
                        "com.samsung.android.intent.action.RESPONSE_RESTORE_PLAYLIST_FOR_WATCH",
                        errorCodeRestore.get(),
                        currentIntent
                    )
                }
            }
        }

        /**
         * Handles only msgType 8 replies to request_restore; any other id or type is ignored.
         */
        fun onMessageReceived(context: Context, messageEvent: MessageEvent?) {
            val msg = messageEvent?.data?.toString(Charsets.UTF_8)
            logInfo("onMessageReceived: $messageEvent, data: $msg")
            // The non-null assertion throws if the payload is absent or does not parse as a
            // ReceiveMessage.
            val receiveMessage = JsonHelper.fromJson(ReceiveMessage::class.java, msg)!!

            when (receiveMessage.msgId) {
                "request_restore" -> when (receiveMessage.msgType) {
                    8 -> {
                        // A null result sends no broadcast. For example, a stored code of 1 and a
                        // watch result of 1 sum to 2 and report 1, while 1 and 0 report 0.
                        receiveMessage.result?.let { result ->
                            PlayListBackupRestoreUtil.sendBroadcastToSmartSwitch(
                                context,
                                "com.samsung.android.intent.action.RESPONSE_RESTORE_PLAYLIST_FOR_WATCH",
                                // combined code is 1 only when both codes add up to 2
                                if (errorCodeRestore.get() + result.toInt() == 2) 1 else 0,
                                currentIntent
                            )
                        }
                    }
                }
            }
        }


        /**
         * Returns the preparation code unchanged when it is non-zero. On success it restores the
         * preference file and sends the auto-sync setting before returning 0.
         */
        private suspend fun restorePhoneData(
            context: Context,
            sessionKey: String?,
            securityLevel: Int,
            intent: Intent,
            deviceId: String?,
            emergencyModeEnabled: Boolean
        ): Int {
            val result = PlayListBackupRestoreUtil.prepareRestorePhoneData(
                context,
                intent,
                emergencyModeEnabled,
                sessionKey,
                securityLevel,
                deviceId
            )

            if (result != 0) {
                return result
            }
            logInfo("Restore success....")

            val settingFilePath = PlayListBackupRestoreUtil.getPlaylistRestorePreferenceFilePath(
                PlayListBackupRestoreUtil.getRestoreDirPath(context),
                deviceId
            )
            // The preference file is deleted once applied, so a later restore from the same
            // directory will not reapply it.
            settingFilePath?.let {
                PlayListBackupRestoreUtil.restorePreferenceFile(context, settingFilePath)
                val file = File(settingFilePath)
                if (file.exists()) {
                    file.delete()
                }
            }

            if (PreferenceRepository.get(context).isAutoSync) {
                // Runs in a new scope that startRestore does not wait for. The nodeId!! assertion
                // throws inside that coroutine if no node id is available.
                CoroutineScope(Dispatchers.Main).launch {
                    val nodeId = DeviceConnectionManager.get(context).getNodeId()
                    MessageManager.sendAutoEnabledSettingMessage(
                        context,
                        nodeId!!,
                        true
                    )
                }
            }
            return result

        }


        /**
         * Runs after the watch answers the request_backup message. It stores 1 only when the
         * phone-side code from startBackup plus the watch result equals 2, for example 1 plus 1,
         * and otherwise stores 0.
         */
        fun onChannelOpened(context: Context, msg: ReceiveMessage?) {
            backupOnReceiveJob = CoroutineScope(Dispatchers.Main).launch {
                logInfo("handle backup done message msg[$msg]")
                val backupData = msg?.data?.backupData
                val result = PlayListBackupRestoreUtil.prepareWatchBackupData(
                    context,
                    backupData,
                    currentIntent
                )
                errorCodeBackup.set(
                    if (errorCodeBackup.get() + result == 2) 1 else 0
                )
                val code = errorCodeBackup.get()
                PlayListBackupRestoreUtil.sendBackupResult(context, code, currentIntent, msg?.deviceId)
            }
        }

        /**
         * Does nothing unless some backup job has been assigned and deviceId is non-empty.
         * Exceptions are logged rather than passed to the caller.
         */
        fun cancelBackUp(context: Context, deviceId: String?) {
            logInfo("canceling back up starts...")

            try {
                if (backupJob == null && backupOnReceiveJob == null) {
                    logInfo("backup job found null")
                    return
                }

                deviceId?.let {
                    if (it.isEmpty()) {
                        logInfo("deviceID is null or empty")
                        return
                    }
                } ?: kotlin.run {
                    logInfo("deviceID is null or empty")
                    return
                }

                // Cancelling backupJob does not stop the coroutine that sends request_backup,
                // because that coroutine runs in its own scope.
                backupJob?.cancel()
                backupOnReceiveJob?.cancel()

                // Backup files for the device are removed even when the jobs had already
                // completed.
                PlayListBackupRestoreUtil.deleteBackUpFile(context, deviceId)
                logInfo("backup is cancelled")
            } catch (e: Exception) {
                e.printStackTrace()
                logError("Exception : ${e.message}")
            }

            logInfo("canceling back up end...")
        }


        /**
         * The phone-side result is stored for onChannelOpened to merge, and request_backup type 5
         * is sent whatever that result is.
         */
        fun startBackup(
            context: Context,
            sessionKey: String?,
            securityLevel: Int,
            intent: Intent,
            deviceId: String?
        ) {
            currentIntent = intent
            backupJob = CoroutineScope(Dispatchers.Main).launch {
                val result = PlayListBackupRestoreUtil.preparePhoneBackupData(
                    context,
                    sessionKey,
                    securityLevel,
                    deviceId
                )

                errorCodeBackup.set(result)
                CoroutineScope(Dispatchers.Main).launch {
                    val sendMessage = SendMessage(
                        msgId = "request_backup",
                        msgType = 5
                    )

                    MessageSender.sendMessage(context, sendMessage)
                }
            }
        }
    }
}
