/*
 * Handles smart-switch backup and restore broadcasts for watch faces. Watch face list backup and
 * restore are handled here, other recognised actions go to WatchFaceBnRManager, and unknown
 * actions are ignored. Backup copies a per-device file out through FileShareHelper and dumps
 * favorites. Restore requires a Bluetooth connection, deletes the old list file, restores into the
 * watch face folder, then sends the favorite list to the device. The backup and restore paths send
 * their outcome through sendResultResponse, which echoes the request's SOURCE and
 * EXPORT_SESSION_TIME extras.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import _COROUTINE.a_2

import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.message.sender.favorite.FavoriteListBnrRequestSender
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.toBackground
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.GlobalScopeOwner
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.smartswitchfileshare.FileShareHelper

import java.io.File

class WatchFaceSmartSwitchBnRReceiver : BroadcastReceiver(), GlobalScopeOwner {

    companion object {
        /**
         * Used as the log tag and as the tag given to FileShareHelper.
         */
        const val TAG: String = "WfSmartSwitchBnrReceiver"
    }

    private fun backUpWatchfaceList(context: Context, intent: Intent) {
        // Runs in the background, so onReceive returns at once. If WATCH_DEVICE_ID is missing,
        // btAddress stays null and both the list path lookup and the favorites dump receive null.
        toBackground {
            val nodeID: String? = intent.getStringExtra("WATCH_DEVICE_ID")
            var btAddress: String? = null
            if (nodeID != null) {
                btAddress = ConnectionCompanionLinker.getBTAddressFromNodeId(nodeID)
            }
            LogHelper.logConcat("backUpWatchfaceList : nodeID ", nodeID, " , deviceId ", btAddress, TAG)
            backup(context, intent, "com.samsung.android.intent.action.RESPONSE_BACKUP_WATCHFACE_LIST_FOR_WATCH",
                WatchFaceFolderUtil.getWatchfaceListBnrPath(context, btAddress), btAddress)
        }
    }

    /**
     * Reports 0 for success and 1 for failure. An ACTION extra of 2 is treated as cancel: it is
     * only logged and no response is broadcast. A null srcFile fails with 1. When deviceId is
     * null, favorites are not dumped and no request is sent.
     */
    internal fun backup(context: Context, intent: Intent, response: String, srcFile: File?, deviceId: String?) {
        var errCode = 0
        val source: String? = intent.getStringExtra("SOURCE")
        val exportSessionTime: String? = intent.getStringExtra("EXPORT_SESSION_TIME")
        val action: Int = intent.getIntExtra("ACTION", 0)
        if (action != 2) {
            if (srcFile != null) {
                if (srcFile.exists()) {
                    try {
                        val fileShare: FileShareHelper = FileShareHelper(context, TAG)
                        fileShare.backupFile(srcFile, intent)
                        if (deviceId != null) {
                            // This inner catch means a failed favorites dump is only printed and
                            // does not turn a successful file backup into errCode 1.
                            try {
                                WatchFaceBnRUtil.dumpFavorites(deviceId, context, true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e2: Exception) {
                        errCode = 1
                        e2.printStackTrace()
                    }
                } else {
                    WFLog.w(TAG, "backup - file doesn't exist")
                    // The source file is missing, so the shared request flag is set to false and,
                    // if a device id is known, a favorite list request is sent to that device. The
                    // backup is still reported as failed.
                    WatchFaceSharedUtil.updateRequestFromWithoutReset(context, false)
                    if (deviceId != null) {
                        val sender: FavoriteListBnrRequestSender = FavoriteListBnrRequestSender()
                        sender.send(context, deviceId)
                    }
                    errCode = 1
                }
            } else {
                errCode = 1
            }
            sendResultResponse(context, response, errCode, source, exportSessionTime)
        } else {
            WFLog.e(TAG, "backup - action value cancel")
        }
    }

    /**
     * Only BLUETOOTH counts as connected. An empty device id, a null state or any other state
     * returns DISCONNECTED.
     */
    private fun getWatchConnectionState(context: Context): ConnectionState {
        val deviceID = WatchFaceSharedUtil.getDeviceID(context)
        WFLog.d(TAG, "getWatchConnectionState $deviceID")
        if (TextUtils.isEmpty(deviceID)) {
            return ConnectionState.DISCONNECTED
        }
        val connectionState: ConnectionState? = ConnectionWrapper.getConnectionState((deviceID))
        if (connectionState != null) {
            WFLog.d(TAG, "getWatchConnectionState", "ConnectionState: $connectionState")
            if (connectionState == ConnectionState.BLUETOOTH) {
                return connectionState
            }
        } else {
            WFLog.e(TAG, "getWatchConnectionState : connectionState is Null.")
        }
        return ConnectionState.DISCONNECTED
    }

    /**
     * errCode starts at 1 and becomes 0 only if restoreFile returns without throwing. A null
     * dstFile therefore reports 1. The response is broadcast in every case, and the code is also
     * returned so the caller can act on it.
     */
    internal fun restore(context: Context, intent: Intent, response: String, dstFile: File?): Int {
        var errCode = 1
        val source: String? = intent.getStringExtra("SOURCE")
        val exportSessionTime: String? = intent.getStringExtra("EXPORT_SESSION_TIME")
        if (dstFile != null) {
            try {
                FileShareHelper(context, TAG).restoreFile(intent, dstFile)
                errCode = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        sendResultResponse(context, response, errCode, source, exportSessionTime)
        return errCode
    }

    private fun restoreWatchfaceList(
        context: Context,
        intent: Intent,
        response: String
    ) {
        // The connection check runs on the calling thread, so a disconnected watch gets its
        // failure response (code 1) before any file work is queued.
        if (getWatchConnectionState(context) == ConnectionState.DISCONNECTED) {
            WFLog.e(TAG, "restoreWatchfaceList - watch disconnected")
            val source: String? = intent.getStringExtra("SOURCE")
            val exportSessionTime: String? = intent.getStringExtra("EXPORT_SESSION_TIME")
            sendResultResponse(context, response, 1, source, exportSessionTime)
            return
        }
        toBackground {
            val address: String? = WatchFaceSharedUtil.getDeviceID(context)
            val listFile: File? = WatchFaceFolderUtil.getWatchfaceListBnrPath(context, address)
            // Any existing list file for this device is deleted before the restore runs.
            if (listFile != null && listFile.exists()) {
                SharedFileUtils.deleteFile(listFile.path)
            }
            if (address != null) {
                // The restore target is the whole watch face folder, not listFile. Only a 0 result
                // forwards the favorite list restore file to the device.
                if (restore(context, intent, response, File(WatchFaceSharedUtil.getWatchFaceFolderPath(context))) == 0) {
                    WFLog.w(TAG, "restoreWatchfaceList - send restore data")
                    WatchFaceDataManager.sendFavoriteListInfoRestoreFile(address)
                } else {
                    WFLog.w(TAG, "restoreWatchfaceList - restore data failed")
                }
                // The favorites dump with false runs whether or not the restore succeeded.
                WatchFaceBnRUtil.dumpFavorites(address, context, false)
            }
        }
    }

    private fun sendResultResponse(
        context: Context,
        msg: String,
        errorCode: Int,
        source: String?,
        sessionTime: String?
    ) {
        val intent = Intent(msg)
        LogHelper.logConcat("sendResultResponse ", msg, " ", source, TAG)
        // errCode is only ever 0 or 1 here, so RESULT and ERR_CODE carry the same value. REQ_SIZE
        // is always 0.
        intent.putExtra("RESULT", if (errorCode == 0) 0 else 1)
        intent.putExtra("ERR_CODE", errorCode)
        intent.putExtra("REQ_SIZE", 0)
        intent.putExtra("SOURCE", source)
        intent.putExtra("EXPORT_SESSION_TIME", sessionTime)
        // Only receivers holding this permission get the result.
        context.sendBroadcast(intent, "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER")
    }

    /**
     * Backs up the per-device resource folder and answers with the watch face (not list) response
     * action.
     */
    fun backUpResponse(cont: Context, intent: Intent, deviceId: String?) {
        backup(
            cont, intent,
            "com.samsung.android.intent.action.RESPONSE_BACKUP_WATCHFACE_FOR_WATCH",
            getResourceBackupFolderPath(cont, deviceId), deviceId
        )
    }

    /**
     * The return value is never null. If context is null, or a_2.r gives null, f stays null and
     * the path begins with the text "null". For example, filesDir "/data/files" and device "X"
     * give "/data/files/X/watchface/backup", and a null deviceId gives a "null" segment.
     */
    fun getResourceBackupFolderPath(context: Context?, deviceId: String?): File? {
        var f: File? = null
        if (context != null) {
            val os: String? = DeviceInfo2.DEVICE_MANUFACTURER
            val safeContext: Context? = a_2.r(context)
            if (safeContext != null) {
                f = safeContext.filesDir
            }
        }
        return File(f.toString() + File.separator + deviceId + File.separator + "watchface" + File.separator + "backup")
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action: String? = intent.action
        LogHelper.logPair("OnReceive - ", action, TAG)
        // A broadcast with no action is only logged.
        if (action != null) {
            // The three empty branches fall out of the when and reach WatchFaceBnRManager below.
            // The list actions return after handling, and any other action returns without work.
            when (action) {
                "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_FOR_WATCH" -> {
                }
                "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_LIST_STAND_ALONE" -> {
                    this.restoreWatchfaceList(
                        context,
                        intent,
                        WatchFaceBnRConstants.request_MessageMap[action]!!
                    )
                    return
                }
                "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_LIST_FOR_WATCH" -> {
                    this.restoreWatchfaceList(
                        context,
                        intent,
                        WatchFaceBnRConstants.request_MessageMap[action]!!
                    )
                    return
                }
                "com.samsung.android.intent.action.REQUEST_RESTORE_WATCHFACE_EDIT_STAND_ALONE" -> {
                }
                "com.samsung.android.intent.action.REQUEST_BACKUP_WATCHFACE_FOR_WATCH" -> {
                }
                "com.samsung.android.intent.action.REQUEST_BACKUP_WATCHFACE_LIST_FOR_WATCH" -> {
                    backUpWatchfaceList(context, intent)
                    return
                }
                else -> return
            }
            val watchFaceBnRManager = WatchFaceBnRManager.getInstance(context)
            // The context is set before onStartCommand, which receives the original intent with
            // zero flags and start id.
            watchFaceBnRManager.setContext(context)
            watchFaceBnRManager.onStartCommand(intent, 0, 0)
        }
    }
}
