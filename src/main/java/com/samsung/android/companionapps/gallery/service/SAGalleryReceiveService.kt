/*
 * Receives gallery-transfer events from a connected wearable node and drives a FileReceiverSession
 * through them. Events arrive as data-layer items in onDataChanged or as JSON messages in
 * onMessageReceived. Both handlers run the same branch for each path and differ only in where the
 * node id comes from. A transfer runs START (new session and notification), then COUNT (the
 * service goes foreground), then FILE_PATH_TO_SEND once per file, and ends with DONE or STOP, each
 * of which drops the session and stops the service. The session, the notification and the running
 * instance sit in companion fields, so they are shared with static callers such as
 * cancelNotificationOnDisconnect.
 */
package com.samsung.android.companionapps.gallery.service

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.browser.trusted.c
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.google.gson.Gson
import com.samsung.android.bixby.companionui.widget.marketplace.RunnableDispatcher
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.data.GalleryLocalAlbum
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.notification.FileReceiverNotification
import com.samsung.android.companionapps.gallery.receiver.FileReceiverSession
import com.samsung.android.companionapps.gallery.receiver.ReceiverConst
import com.samsung.android.companionapps.gallery.receiver.ReceiverMessages
import com.samsung.android.companionapps.gallery.utils.DataMessage
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.MessageSender
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import java.util.Collections

class SAGalleryReceiveService : WearableListenerService() {

    companion object {
        private const val TAG: String = "SAGalleryReceiveService"
        /**
         * Created once by initNotification and reused by every later session, since nothing here
         * sets it back to null.
         */
        private var mReceiverNotification: FileReceiverNotification? = null
        /**
         * The one active transfer session; null between transfers. Every step after START reaches
         * it with safe calls, so a step that arrives without a session is skipped silently.
         */
        private var mFileReceiverSession: FileReceiverSession? = null
        /**
         * Set in onStartCommand, so it stays null until the service has been started at least
         * once, even if its handlers have already run.
         */
        private var mReceiveService: SAGalleryReceiveService? = null

        @JvmStatic
        fun cancelNotificationOnDisconnect() {
            mFileReceiverSession?.sendNotificationTransferCanceled()
            mFileReceiverSession = null
        }

        @JvmStatic
        val instance: SAGalleryReceiveService?
            get() = mReceiveService
    }

    override fun onCreate() {
        Log.i(TAG, "onCreate : called")
        super.onCreate()
        // Runs before any handler, so feature checks made during event handling already have a
        // context.
        SAGalleryAppFeatures.setApplicationContext(applicationContext)
    }

    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        Log.i(TAG, "onDataChanged(): $dataEventBuffer")
        var nodeIdFromEvent: String?
        val iterator = dataEventBuffer.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as DataEvent
            val eventPath = event.dataItem.uri.path
            // For data-layer events the node id is the authority part of the item's URI.
            nodeIdFromEvent = event.dataItem.uri.authority
            val connectionState = SAGalleryConnectionState.getInstance()
            // The connection check runs for each event, using that event's own node id.
            if (!connectionState.isConnectedForNodeId(nodeIdFromEvent)) {
                return
            }
            val dataMap: DataMap = DataMapItem.fromDataItem(event.dataItem).dataMap
            Log.i(TAG, "onDataChanged() path: " + eventPath + " nodeId = " + Log.getEncodedString(nodeIdFromEvent))
            if (eventPath == ReceiverConst.Events.W_GALLERY_SENDER_TRANSFER_START.value) {
                // START always builds a fresh session and replaces any earlier one, then clears
                // temp files before answering the sender with the device id mapped from the node.
                mFileReceiverSession = FileReceiverSession(applicationContext)
                initNotification()
                mFileReceiverSession?.start(mReceiverNotification)
                mFileReceiverSession?.deleteTemp()
                mFileReceiverSession?.checkForStartAndRespond(
                    DataMessage(dataMap),
                    connectionState.getDeviceIdFromNodeId(nodeIdFromEvent)
                )
            } else if (eventPath == ReceiverConst.Events.W_GALLERY_SENDER_TRANSFER_COUNT.value) {
                mFileReceiverSession?.getFileCountAndRespond(DataMessage(dataMap))
                // Goes foreground only once the file count is known, which needs the notification
                // created at START.
                startReceiveForeground()
            } else if (eventPath == ReceiverConst.Events.W_GALLERY_SENDER_FILE_PATH_TO_SEND.value) {
                mFileReceiverSession?.getFilePathAndRespond(DataMessage(dataMap))
            } else if (eventPath == ReceiverConst.Events.W_GALLERY_SENDER_TRANSFER_DONE.value) {
                // Clearing the session before stopService means any event that arrives late finds
                // no session and does nothing.
                mFileReceiverSession = null
                stopService()
            } else if (eventPath == ReceiverConst.Events.W_GALLERY_SENDER_OPEN_ADD_IMAGES_PAGE.value) {
                val addType: String? = dataMap.getString("add-type")
                // Uses a short-lived session for this one call and sets the shared field back to
                // null afterwards. A session held at that moment is no longer reachable from here.
                mFileReceiverSession = FileReceiverSession(applicationContext)
                mFileReceiverSession?.openPageAndRespond(
                    connectionState,
                    nodeIdFromEvent,
                    addType
                )
                mFileReceiverSession = null
            } else if (eventPath == ReceiverConst.Events.W_GALLERY_SENDER_TRANSFER_STOP.value) {
                // Finish only after an ongoing move has completed
                if (mFileReceiverSession?.isMoveOngoing() == true) {
                    // The callback later ends the session in the same way as the else branch, once
                    // the move reports completion.
                    registerMoveCompletedCallback()
                } else {
                    onMoveCompleted()
                }
            } else if (eventPath == ReceiverConst.Events.W_GALLERY_SENDER_ALLOW_PERMISSION_MESSAGE.value) {
                mFileReceiverSession = FileReceiverSession(applicationContext)
                mFileReceiverSession?.launchApplicationDetailSettings()
                mFileReceiverSession = null
            } else if (eventPath == ReceiverConst.Events.W_GALLERY_SENDER_ALBUM_DELETE.value) {
                removeEnableAlbum(nodeIdFromEvent, DataMessage(dataMap))
            }
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        // The payload is UTF-8 JSON parsed into MessageSender.Message, whose path selects the
        // branch below in the same way as in onDataChanged.
        val message: MessageSender.Message = Gson().fromJson(
            String(messageEvent.data, Charsets.UTF_8),
            MessageSender.Message::class.java)

        val connectionState = SAGalleryConnectionState.getInstance()
        // Messages carry no node in their path, so the id is read from the stored preference
        // instead of from the event.
        val nodeId: String? = connectionState
            .getNodeIdFromPreference(applicationContext)
        Log.i(TAG, "onMessageReceived() path: " + message.path + " | nodeId= " + nodeId)
        if (!connectionState.isConnectedForNodeId(nodeId)) {
            Log.i(TAG, "onMessageReceived: isConnectedForNodeId false")
        } else if (message.path == ReceiverConst.Events.W_GALLERY_SENDER_TRANSFER_START.value) {
            mFileReceiverSession = FileReceiverSession(applicationContext)
            initNotification()
            mFileReceiverSession?.start(mReceiverNotification)
            mFileReceiverSession?.deleteTemp()
            mFileReceiverSession?.checkForStartAndRespond(
                DataMessage(message),
                connectionState.getDeviceIdFromNodeId(nodeId)
            )
        } else if (message.path == ReceiverConst.Events.W_GALLERY_SENDER_TRANSFER_COUNT.value) {
            mFileReceiverSession?.getFileCountAndRespond(DataMessage(message))
            startReceiveForeground()
        } else if (message.path == ReceiverConst.Events.W_GALLERY_SENDER_FILE_PATH_TO_SEND.value) {
            mFileReceiverSession?.getFilePathAndRespond(DataMessage(message))
        } else if (message.path == ReceiverConst.Events.W_GALLERY_SENDER_TRANSFER_DONE.value) {
            mFileReceiverSession = null
            stopService()
        } else if (message.path == ReceiverConst.Events.W_GALLERY_SENDER_OPEN_ADD_IMAGES_PAGE.value) {
            val addType: String? = message.getString("add-type")
            mFileReceiverSession = FileReceiverSession(applicationContext)
            mFileReceiverSession?.openPageAndRespond(
                connectionState,
                nodeId,
                addType
            )
            mFileReceiverSession = null
        } else if (message.path == ReceiverConst.Events.W_GALLERY_SENDER_TRANSFER_STOP.value) {
            if (mFileReceiverSession?.isMoveOngoing() == true) {
                registerMoveCompletedCallback()
            } else {
                onMoveCompleted()
            }
        } else if (message.path == ReceiverConst.Events.W_GALLERY_SENDER_ALLOW_PERMISSION_MESSAGE.value) {
            mFileReceiverSession = FileReceiverSession(applicationContext)
            mFileReceiverSession?.launchApplicationDetailSettings()
            mFileReceiverSession = null
        } else if (message.path == ReceiverConst.Events.W_GALLERY_SENDER_ALBUM_DELETE.value) {
            removeEnableAlbum(nodeId, DataMessage(message))
        }
    }

    /**
     * Shared end of STOP: posts the cancelled notification, drops the session and stops the
     * service. It runs either directly or through the registered move-completed callback.
     */
    fun onMoveCompleted() {
        mFileReceiverSession?.sendNotificationTransferCanceled()
        mFileReceiverSession = null
        stopService()
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy: called")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, startFlags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand : called")
        // Records this instance for the companion's instance getter.
        mReceiveService = this
        return super.onStartCommand(intent, startFlags, startId)
    }

    fun stopService() {
        Log.i(TAG, "stopService: called")
        // Passing true also removes the ongoing notification shown by startForeground.
        stopForeground(true)
        stopSelf()
    }

    private fun registerMoveCompletedCallback() {
        mFileReceiverSession?.registerMoveCompletedCallback(
            RunnableDispatcher(
                this,
                6
            )
        )
    }

    private fun initNotification() {
        if (mReceiverNotification == null) {
            FileReceiverNotification.Companion
            mReceiverNotification = FileReceiverNotification(applicationContext)
            mReceiverNotification?.onInit()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun startAsForeground() {
        // Starts this same service as a foreground service; startForeground must follow, and
        // startReceiveForeground makes that call right after this one.
        startForegroundService(Intent(applicationContext, SAGalleryReceiveService::class.java))
    }

    private fun startForeground() {
        Log.i(TAG, "start receive service foreground")
        try {
            // On Android 14 and later a foreground service type must be declared, so the data-sync
            // type is passed there and omitted on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    R.id.gallery_receive_notification_ongoing,
                    mReceiverNotification!!.getNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
                )
            } else {
                startForeground(
                    R.id.gallery_receive_notification_ongoing,
                    mReceiverNotification!!.getNotification()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startReceiveForeground() {
        // A COUNT that arrives without a prior START leaves no notification to show, so the
        // service does not go foreground.
        if (mReceiverNotification == null) {
            Log.i(TAG, "cancel start receive service: mReceiverNotification = null")
        } else {
            startAsForeground()
            startForeground()
        }
    }

    /**
     * Splits a semicolon-joined id string, for example "12;34" into ["12", "34"]. Null or blank
     * input gives an empty list, and the parts are not trimmed.
     */
    private fun convertAlbumSaveToList(album: String?): List<String> {
        val list: MutableList<String> = ArrayList<String>()
        if (album != null && !album.isBlank()) {
            val albumList = album.split(";".toRegex()).toTypedArray()
            Collections.addAll<String>(list, *albumList)
        }
        return list
    }

    private fun removeEnableAlbum(nodeId: String?, dataMessage: DataMessage) {
        // The preferences name depends on the device id resolved from nodeId, so the removal
        // touches only that device's gallery settings.
        val spName: String = c.f("GalleryPreference_", SAGalleryConnectionState
            .getInstance().getDeviceIdFromNodeId(nodeId))

        val sharedPreferences: SharedPreferences = this.applicationContext
            .getSharedPreferences(spName, Context.MODE_PRIVATE)
        val settings: SAGallerySettings = SAGallerySettings.getSettings(sharedPreferences)
        val albumId: String? = dataMessage.getString("album_id_delete")
        for (album in convertAlbumSaveToList(albumId)) {
            LogHelper.infoLog("removeEnableAlbum: ", album, "SAGalleryReceiveService")
            // Each raw id is passed through GalleryLocalAlbum.constructId before it is disabled in
            // the settings.
            settings.setAlbumEnabled(GalleryLocalAlbum.constructId(album), false)
        }
        // The original string is sent back unchanged, even when it is null or lists no albums.
        ReceiverMessages.sendAlbumIdSyncDeleted(applicationContext, albumId)
    }
}
