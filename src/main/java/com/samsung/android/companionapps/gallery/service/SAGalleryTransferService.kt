/*
 * Runs on the phone as a Wear data-layer listener and drives image transfers to a paired watch.
 * Start intents either begin an auto sync or cancel the current transfer through
 * FileSenderSession. Watch messages are handed to MessageReceived, while changed data items are
 * routed by their URI path to the manual, auto, file, backup/restore and images-on-watch handlers.
 * Transfer state is kept in the FileSenderSession object rather than in the service, and the
 * service reaches it through static calls. The companion keeps the most recently started instance
 * so other code can promote the service to foreground or stop it.
 */
package com.samsung.android.companionapps.gallery.service

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage
import com.samsung.android.companionapps.gallery.receiver.MessageReceived
import com.samsung.android.companionapps.gallery.smartswitch.BackupRestoreManager
import com.samsung.android.companionapps.gallery.transfer.AutoSenderSession
import com.samsung.android.companionapps.gallery.transfer.FileSenderNotification
import com.samsung.android.companionapps.gallery.transfer.FileSenderSession
import com.samsung.android.companionapps.gallery.transfer.HandleSendError
import com.samsung.android.companionapps.gallery.transfer.ImageOnWatchManager
import com.samsung.android.companionapps.gallery.transfer.ManualSenderSession
import com.samsung.android.companionapps.gallery.transfer.SenderConst
import com.samsung.android.companionapps.gallery.utils.DataMessage
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.gallery.utils.SAGallerySendMessages
import java.io.Serializable
import java.util.Comparator

/***
 * Service class for file transfer handling
 */
class SAGalleryTransferService : WearableListenerService() {

    /**
     * The stored reference is null until the first onStartCommand runs, and it is only ever
     * assigned there.
     */
    companion object {
        private const val TAG = "TransferService"
        private var mSAGalleryTransferService: SAGalleryTransferService? = null

        /**
         * Logs on every read and returns whatever instance was last stored, which is null if the
         * service was never started with a command.
         */
        @JvmStatic
        val instance: SAGalleryTransferService?
            get() {
                Log.i(TAG, " getInstance: $mSAGalleryTransferService")
                return mSAGalleryTransferService
            }
    }

    /**
     * Read-through to FileSenderSession, so callers and the onDataChanged branches all see the
     * same shared service state.
     */
    val serviceState: Int
        get() = FileSenderSession.getServiceState()

    override fun onCreate() {
        Log.i(TAG, "onCreate: called")
        super.onCreate()
        // Stores the application context for later reads through
        // SAGalleryAppFeatures.getApplicationContext, as the version-response branch in
        // onDataChanged does.
        SAGalleryAppFeatures.setApplicationContext(applicationContext)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Registered before any action is handled, so code started by the action below can already
        // reach this service through instance.
        mSAGalleryTransferService = this
        if (null != intent) {
            if ("com.samsung.accessory.goproviders.sagallery.start_image_auto_sync" == intent.action) {
                val isAutoBgSync = intent.getBooleanExtra("bg_auto_sync", false)
                // Without a device id the auto-sync request is dropped and only the base start
                // handling runs; the two boolean extras default to false when absent.
                val id = intent.getStringExtra("device_id") ?: return super.onStartCommand(intent, flags, startId)
                val isTimerOn = intent.getBooleanExtra("force_sync", false)
                FileSenderSession.startAutoSyncTransfer(isAutoBgSync, id, isTimerOn)
            }

            // A single intent has one action, so at most one of these two branches runs per start
            // command.
            if ("com.samsung.accessory.goproviders.sagallery.cancel_image_transfer" == intent.action) {
                FileSenderSession.cancelFileTransfer(true)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy: called")
        super.onDestroy()
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        Log.i(TAG, "onMessageReceived")
        MessageReceived.onMessageReceived(applicationContext, messageEvent, this)
    }

    /**
     * Sends a start request for this same service through startForegroundService; on Android O and
     * later a service started that way must then call startForeground, which startSenderForeground
     * does right after this.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun startAsForeground() {
        //creating intent for sending data to start service on foreground
        val mIntent = Intent(applicationContext, SAGalleryTransferService::class.java)
        // Oreo does not allow start an background service in foreground
        startForegroundService(mIntent)
    }

    /**
     * On Android 14 (UPSIDE_DOWN_CAKE) and later the data-sync service type is passed along with
     * the transfer notification. Any exception from the promotion is printed and swallowed, so the
     * transfer continues without foreground status.
     */
    private fun startForeground() {
        Log.i(TAG, "start TransferService in foreground")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    FileSenderNotification.getNotificationID(),
                    FileSenderNotification.getNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                startForeground(FileSenderNotification.getNotificationID(), FileSenderNotification.getNotification())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves the foreground state first and then stops the service itself, after which onDestroy
     * runs.
     */
    fun stopService() {
        Log.i(TAG, "stopService: called")
        stopForeground(false)//remove sync in progress notification
        //Also stops sync transfer service, onDestroy() will be called here
        stopSelf()
    }

    /**
     * Walks the buffer and handles only TYPE_CHANGED items, taking the path and the sender node id
     * from the item URI. Within the loop, continue moves on to the next event, but return and
     * every break end processing of the whole buffer, so events after a backup, restore, stop,
     * welcome or image-list item are not handled.
     */
    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        Log.i(TAG, "onDataChanged: called")
        super.onDataChanged(dataEventBuffer)
        val dataEvents = dataEventBuffer.iterator()
        while (dataEvents.hasNext()) {
            val event = dataEvents.next() as DataEvent
            if (event.type != DataEvent.TYPE_CHANGED) {
                continue
            }
            val path = event.dataItem.uri.path
            val nodeId = event.dataItem.uri.authority
            Log.i(TAG, "onDataChanged() path: " + path + " nodeId = " + Log.getEncodedString(nodeId))
            val connState = SAGalleryConnectionState.getInstance()
            val dataMap = DataMapItem.fromDataItem(event.dataItem).dataMap
            // FileSenderSession decides from the path, the node and the connection state whether
            // this event should be skipped.
            val ignoreResponse = path?.let { FileSenderSession.ignoreEvent(it, nodeId, connState) }
            //if ignore response is true return
            if (ignoreResponse!!) {
                // An ignored auto-transfer start response still updates story-feature support for
                // the device mapped from the node. The return after it then drops the rest of the
                // buffer.
                if (path == SenderConst.Events.W_GALLERY_RESPONSE_AUTO_TRANSFER_START.value) {
                    //update story feature support
                    val deviceId: String? = connState.getDeviceIdFromNodeId(nodeId)
                    deviceId?.let { AutoSenderSession.setSupportStoryFeature(DataMessage(dataMap), it) }
                }

                return
            }
            //If the event is manual transfer start event, process it and respond
            if (path == SenderConst.Events.W_GALLERY_RESPONSE_MANUAL_TRANSFER_START.value) {
                Log.i(TAG, "W_GALLERY_RESPONSE_MANUAL_TRANSFER_START")
                ManualSenderSession.processManualAndRespond(DataMessage(dataMap))
            } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_AUTO_TRANSFER_START.value) {
                Log.i(TAG, " W_GALLERY_RESPONSE_AUTO_TRANSFER_START")
                AutoSenderSession.processAutoAndRespond(DataMessage(dataMap))
            } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_FILE_NAME.value) {
                // This is the index of the file the watch is answering for, and it is 0 when the
                // key is missing. A true result means a file send is under way, so the service is
                // promoted to foreground.
                val index = DataMapItem.fromDataItem(event.dataItem).dataMap.getInt("index", 0)
                if (FileSenderSession.checkAndSendFile(index)) {
                    startSenderForeground()
                }
            } else if (path == SenderConst.Events.W_GALLERY_REQUEST_AUTO_SYNC.value) {
                // A new auto sync starts only when the status is idle, canceled, completed or
                // failed. For example, while the status shows an active send, the request is
                // skipped and the loop goes on to the next event.
                Log.i(TAG, "onDataChanged: mSendMode :" + FileSenderSession.mSendStatus)
                //Start auto sync only if the service is not already running any comm_mode
                if (FileSenderSession.mSendStatus != SenderConst.TransferState.IDLE.state &&
                    FileSenderSession.mSendStatus != SenderConst.TransferState.CANCELED.state &&
                    FileSenderSession.mSendStatus != SenderConst.TransferState.COMPLETED.state &&
                    FileSenderSession.mSendStatus != SenderConst.TransferState.FAILED.state
                ) {
                    continue
                }
                // Stops the current session, then re-enters onStartCommand with the auto-sync
                // action and bg_auto_sync set to true. force_sync is left unset, so it reads as
                // false. If the node maps to no device id, the extra is null and onStartCommand
                // drops the request.
                FileSenderSession.stop()
                val context = applicationContext
                val senderTransferServiceIntent = Intent(context, SAGalleryTransferService::class.java)
                senderTransferServiceIntent.action = "com.samsung.accessory.goproviders.sagallery.start_image_auto_sync"
                senderTransferServiceIntent.putExtra(
                    "device_id",
                    connState.getDeviceIdFromNodeId(nodeId)
                )
                senderTransferServiceIntent.putExtra("bg_auto_sync", true)
                startService(senderTransferServiceIntent)
            } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_TRANSFER_STOP.value ||
                path == SenderConst.Events.W_GALLERY_REQUEST_AUTO_SYNC_CANCEL.value
            ) {
                // The reason string picks the reaction, and a missing or unknown reason only
                // resets the service state. Low battery cancels only while in AUTO_CONNECTING
                // mode. No-space breaks out before the reset, so the service state is left
                // unchanged in that case.
                val reason = DataMapItem.fromDataItem(event.dataItem).dataMap.getString("reason")
                if ("low-battery" == reason) {
                    //Battery low on the gear side
                    Log.i(TAG, "Low battery - Stop AutoSync")
                    if (FileSenderSession.mSendMode == SenderConst.TransferMode.AUTO_CONNECTING.transferMode) {
                        AutoSenderSession.cancelAutoSync()
                    }
                } else if ("no-space" == reason) {
                    Log.i(TAG, "Gear No-Space - Stop AutoSync")
                    HandleSendError.notifyLowMemory()
                    break
                } else if ("power-saving-on" == reason) {
                    Log.i(TAG, "Gear PowerSaving On - Stop AutoSync")
                    //The toast will be done from phone side.
                    FileSenderSession.mToastHandler.sendEmptyMessage(
                        R.string.sagallery_syncing_will_occur_when_power_saving_off_toast
                    )
                    AutoSenderSession.cancelAutoSync()
                } else if ("image-transfer-from-watch-in-progress" == reason) {
                    //Watch is already transferring images, stop the running transfer on the phone side
                    if (SenderConst.ServiceState.RUNNING_AND_MANUAL_SEND.serviceState ==
                        FileSenderSession.getServiceState()
                    ) {
                        //Update UI to waiting for previous image transfer
                        FileSenderSession.mToastHandler.sendEmptyMessage(
                            R.string.sagallery_wait_for_previous_image_transfer
                        )
                        FileSenderSession.cancelFileTransfer(true)
                    } else if (SenderConst.ServiceState.RUNNING_AND_USER_AUTO_SYNC.serviceState ==
                        FileSenderSession.getServiceState()
                    ) {
                        //Update UI to bring User Auto Sync to IDLE
                        FileSenderSession.mToastHandler.sendEmptyMessage(
                            R.string.sagallery_syncing_will_start_after_current_transfer
                        )
                        AutoSenderSession.cancelAutoSyncIfRunning()
                    } else if (SenderConst.ServiceState.RUNNING_AND_BG_AUTO_SYNC.serviceState ==
                        FileSenderSession.getServiceState()
                    ) {
                        //Update UI to bring BG Auto sync to IDLE
                        AutoSenderSession.cancelAutoSyncIfRunning()
                    }
                }
                //Reset the Service State var
                FileSenderSession.setServiceState(SenderConst.ServiceState.NOT_RUNNING.serviceState)
                // After a stop or cancel event the state has been reset to NOT_RUNNING, and no
                // further events in this buffer are processed.
                break
            } else if (path == SenderConst.Events.W_GALLERY_REQUEST_WELCOME_MESSAGE.value) {
                // Replies to the watch's welcome request.
                SAGallerySendMessages.sendWelcomeMessage(applicationContext)
                break
            } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_VERSION.value) {
                // A preference repository is built only when the node maps to a known device id;
                // otherwise null is passed and the handler receives no repository.
                val deviceId: String? = connState
                    .getDeviceIdFromNodeId(event.dataItem.uri.authority)
                var galleryPreferenceRepo: SAGalleryPreferenceRepository? = null
                if (deviceId != null) {
                    galleryPreferenceRepo = SAGalleryPreferenceRepository(
                        SAGalleryAppFeatures.getApplicationContext(), deviceId
                    )
                }
                AutoSenderSession.setSupportImagesOnWatchFeature(DataMessage(dataMap), galleryPreferenceRepo)
                // backup & restore response
            } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_BACKUP.value) {
                // Backup and restore responses are forwarded with the application context, and
                // each ends buffer processing.
                BackupRestoreManager.onBackupResponse(applicationContext, DataMessage(dataMap))
                break
            } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_RESTORE.value) {
                BackupRestoreManager.onRestoreResponse(this.applicationContext, DataMessage(dataMap))
                break
            } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_GET_IMAGE_LIST_IMAGES.value) {
                val item = DataMapItem.fromDataItem(event.dataItem)
                // The first argument selects the list kind by path: 0 for images, 1 for albums and
                // 2 for story.
                ImageOnWatchManager.getListItem(0, item)
                break
            } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_GET_IMAGE_LIST_ALBUMS.value) {
                val item = DataMapItem.fromDataItem(event.dataItem)
                ImageOnWatchManager.getListItem(1, item)
                break
            } else if (path == SenderConst.Events.W_GALLERY_RESPONSE_GET_IMAGE_LIST_STORY.value) {
                val item = DataMapItem.fromDataItem(event.dataItem)
                ImageOnWatchManager.getListItem(2, item)
                break
            } else {
                // Unmatched paths are only logged, and the loop continues with the next event.
                LogHelper.infoLog("onDataChanged    msg id : not operation : ", path, TAG)
            }
        }
    }

    //Send start foreground intent
    fun startSenderForeground() {
        // On O and later this first issues startForegroundService for the service itself and then
        // always calls startForeground with the transfer notification. Below O only the
        // startForeground call runs.
        Log.i(TAG, "start senderServiceForeground")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startAsForeground()
        }
        this.startForeground()
    }

    /**
     * Orders images by ascending modifiedDate and also implements Serializable. For example, dates
     * 100 and 200 compare as -1, so the older image sorts first, while equal dates give 0.
     */
    class DateComparator : Comparator<SAGalleryLocalImage>, Serializable {
        override fun compare(image1: SAGalleryLocalImage?, image2: SAGalleryLocalImage?): Int {
            // compares the objects
            if (image1 == null || image2 == null) {
                // If either argument is null the result is -1, whichever side the null is on.
                return -1 // images were not initialized properly
            }
            val date = image1.modifiedDate
            val dateComp = image2.modifiedDate
            return when {
                date > dateComp -> 1
                date == dateComp -> 0
                else -> -1
            }
        }
    }
}
