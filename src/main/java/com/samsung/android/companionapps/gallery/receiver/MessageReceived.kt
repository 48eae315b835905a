/*
 * Decodes a wearable message's bytes as UTF-8 JSON into a MessageSender.Message and dispatches it
 * by its path to the transfer, watch-image, backup and version handlers. Before dispatch,
 * FileSenderSession.ignoreEvent uses the stored node id and the connection state to decide whether
 * the event is dropped. A dropped auto-transfer-start response still records story support for the
 * device. Most branches hand a DataMessage wrapping the message to a session or manager object.
 * The auto-sync and stop branches read and change FileSenderSession's shared send status, send
 * mode and service state, and the auto-sync branch may start the transfer service.
 */
package com.samsung.android.companionapps.gallery.receiver

import android.content.Context
import android.content.Intent
import com.google.android.gms.wearable.MessageEvent
import com.google.gson.Gson
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.service.SAGalleryTransferService
import com.samsung.android.companionapps.gallery.smartswitch.BackupRestoreManager
import com.samsung.android.companionapps.gallery.transfer.AutoSenderSession
import com.samsung.android.companionapps.gallery.transfer.FileSenderSession
import com.samsung.android.companionapps.gallery.transfer.HandleSendError
import com.samsung.android.companionapps.gallery.transfer.ImageOnWatchManager
import com.samsung.android.companionapps.gallery.transfer.ManualSenderSession
import com.samsung.android.companionapps.gallery.transfer.SenderConst
import com.samsung.android.companionapps.gallery.utils.DataMessage
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.MessageSender
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.gallery.utils.SAGallerySendMessages

object MessageReceived {

    private const val TAG = "MessageReceived"

    fun onMessageReceived(
        context: Context,
        messageEvent: MessageEvent,
        transferService: SAGalleryTransferService
    ) {

        // Gson parses the payload here, and there is no try block, so a payload that is not valid
        // JSON makes fromJson throw out of this method.
        val message = Gson().fromJson(
            String(messageEvent.data, Charsets.UTF_8),
            MessageSender.Message::class.java
        )
        val path = message.path
        val connectionState = SAGalleryConnectionState.getInstance()
        // The node id is read from preferences, not taken from messageEvent, so filtering and
        // device lookups both use the stored node.
        val nodeId = connectionState.getNodeIdFromPreference(context)

        LogHelper.infoLog("onMessageReceived() path: ", path, TAG)

        // A null path makes the let yield null and the !! throw a NullPointerException, so every
        // message must carry a path. When ignoreEvent returns true, nothing below runs.
        if (path?.let { FileSenderSession.ignoreEvent(it, nodeId, connectionState) }!!) {
            // Even an ignored auto-transfer-start response updates story-feature support, but only
            // when the node id maps to a device id; otherwise it is skipped silently.
            if (path == SenderConst.Events.W_GALLERY_RESPONSE_AUTO_TRANSFER_START.value) {
                val deviceId =
                    connectionState.getDeviceIdFromNodeId(nodeId)

                deviceId?.let {
                    DataMessage(message).let { dataMessage ->
                        AutoSenderSession.setSupportStoryFeature(dataMessage, it)
                    }
                }
            }
            return
        }

        // The arguments 0, 1 and 2 pair with the images, albums and story observer paths in that
        // order.
        if (path == SenderConst.Events.W_GALLERY_RESPONSE_OBSERVER_MEDIA_CHANGE_IMAGES.value) {
            ImageOnWatchManager.receiveObserverMediaChange(0)
        } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_OBSERVER_MEDIA_CHANGE_ALBUMS.value) {
            ImageOnWatchManager.receiveObserverMediaChange(1)
        } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_OBSERVER_MEDIA_CHANGE_STORY.value) {
            ImageOnWatchManager.receiveObserverMediaChange(2)
        } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_FILE_NAME.value) {
           // mess is parsed with toInt: a null mess becomes -1, while non-numeric text throws
           // NumberFormatException. The service moves to the foreground only when checkAndSendFile
           // returns true.
           if (FileSenderSession.checkAndSendFile(message.mess?.toInt() ?: -1))
               transferService.startSenderForeground()
        } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_DELETE_IMAGE_LIST.value) {
            Log.i(TAG, "W_GALLERY_RESPONSE_DELETE_IMAGE_LIST")
            ImageOnWatchManager.receiveDeleteResultFromWatch(message)
        } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_MANUAL_TRANSFER_START.value) {
            Log.i(TAG, "W_GALLERY_RESPONSE_MANUAL_TRANSFER_START")

            ManualSenderSession.processManualAndRespond(DataMessage(message))
        } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_AUTO_TRANSFER_START.value) {
           Log.i( TAG, " W_GALLERY_RESPONSE_AUTO_TRANSFER_START")

            AutoSenderSession.processAutoAndRespond(DataMessage(message))
        } else if (path == SenderConst.Events.W_GALLERY_REQUEST_AUTO_SYNC.value)  {
            with(FileSenderSession) {
                Log.i(TAG, "onDataChanged: mSendMode :$mSendStatus")
                // A background sync starts only when no transfer is active, that is, when the
                // status is IDLE, CANCELED, COMPLETED or FAILED. Otherwise the request is dropped
                // with no reply.
                if (mSendStatus == SenderConst.TransferState.IDLE.state ||
                    mSendStatus == SenderConst.TransferState.CANCELED.state ||
                    mSendStatus == SenderConst.TransferState.COMPLETED.state ||
                    mSendStatus == SenderConst.TransferState.FAILED.state
                ) {
                    // stop() resets the session before the service is asked to start the
                    // background sync.
                    stop()
                    val startAutoSyncIntent =
                        Intent(context, SAGalleryTransferService::class.java).also {
                            // The service receives the sync request through this action and the
                            // "device_id" and "bg_auto_sync" extras. device_id is null if the node
                            // id maps to no device.
                            it.action = "com.samsung.accessory.goproviders.sagallery.start_image_auto_sync"
                            it.putExtra(
                                "device_id",
                                connectionState.getDeviceIdFromNodeId(nodeId)
                            )
                            it.putExtra("bg_auto_sync", true)
                        }
                    transferService.startService(startAutoSyncIntent)
                }
            }
        } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_TRANSFER_STOP.value ||
            path == SenderConst.Events.W_GALLERY_REQUEST_AUTO_SYNC_CANCEL.value
        ) {
            // The reason picks the follow-up action. A missing or unknown reason matches no
            // branch, but the service state is still reset below.
            val reason = message.getString("reason")

            if ("low-battery" == reason) {
                Log.i( TAG, "Low battery - Stop AutoSync")
                // Low battery cancels auto sync only while the send mode is AUTO_CONNECTING.
                if (FileSenderSession.mSendMode == SenderConst.TransferMode.AUTO_CONNECTING.transferMode) AutoSenderSession.cancelAutoSync()
            } else if ("no-space" == reason) {
                Log.i( TAG,"Gear No-Space - Stop AutoSync")
                // Lack of space on the watch only raises the low-memory notice; nothing is
                // cancelled here.
                HandleSendError.notifyLowMemory()
            } else if ("power-saving-on" == reason) {
                Log.i( TAG,"Gear PowerSaving On - Stop AutoSync")
                FileSenderSession.mToastHandler.sendEmptyMessage(R.string.sagallery_syncing_will_occur_when_power_saving_off_toast)
                AutoSenderSession.cancelAutoSync()
            } else if ("image-transfer-from-watch-in-progress" == reason) {
                // The current service state picks the reaction. A manual send is cancelled with a
                // wait toast, a user auto sync is cancelled with a later-sync toast, and a
                // background auto sync is cancelled with no toast.
                if (SenderConst.ServiceState.RUNNING_AND_MANUAL_SEND.serviceState == FileSenderSession.getServiceState()) {
                    FileSenderSession.mToastHandler.sendEmptyMessage(R.string.sagallery_wait_for_previous_image_transfer)
                    FileSenderSession.cancelFileTransfer(true)
                } else if (SenderConst.ServiceState.RUNNING_AND_USER_AUTO_SYNC.serviceState == FileSenderSession.getServiceState()) {
                    FileSenderSession.mToastHandler.sendEmptyMessage(R.string.sagallery_syncing_will_start_after_current_transfer)
                    AutoSenderSession.cancelAutoSyncIfRunning()
                } else if (SenderConst.ServiceState.RUNNING_AND_BG_AUTO_SYNC.serviceState == FileSenderSession.getServiceState()) {
                    AutoSenderSession.cancelAutoSyncIfRunning()
                }
            } else if ("restart-by-system" == reason) {
                FileSenderSession.cancelFileTransfer(true)
            }

           // Whatever the reason, both stop paths leave the service state at NOT_RUNNING.
           FileSenderSession.setServiceState(SenderConst.ServiceState.NOT_RUNNING.serviceState)

        } else if (path == SenderConst.Events.W_GALLERY_REQUEST_WELCOME_MESSAGE.value) {
            SAGallerySendMessages.sendWelcomeMessage(context)
        } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_VERSION.value) {
            val deviceId =
                connectionState.getDeviceIdFromNodeId(nodeId)

            // pref is null when no device id is known, and setSupportImagesOnWatchFeature is still
            // called with that null.
            val pref = deviceId?.let {
                SAGalleryPreferenceRepository(SAGalleryAppFeatures.getApplicationContext(), it)
            }
            AutoSenderSession.setSupportImagesOnWatchFeature(DataMessage(message), pref)
        } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_BACKUP.value) {
            BackupRestoreManager.onBackupResponse(context, DataMessage(message))
        } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_RESTORE.value) {
            BackupRestoreManager.onRestoreResponse(context,DataMessage(message))
        } else {
            // Paths that match no branch are only logged.
            LogHelper.infoLog("onMessageReceived    msg id : not operation : ", path, TAG)
        }
    }
}
