/*
 * Receives transport status callbacks about watch face resources (AR and character emoji
 * transfers, gallery image add and delete, customized data sync, received resource files, favorite
 * order updates) and passes each one on to `watchFaceCompanion`, its managers or the UI listeners.
 * Most callbacks log and then call `notifyUiEventSafely` with a lambda whose receiver is an
 * `IWatchFaceEventListener`. Inside that lambda, `this` is passed to a companion helper of the
 * same name, and the extra argument makes the call resolve to the helper rather than the override.
 * State is shared through `watchFaceCompanion` and the singletons `AutoSyncData` and
 * `WatchFaceManagerSyncCache`.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.data.AutoSyncData
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceMessageManager
import com.samsung.android.companionservice.watchface.message.ResponseType
import com.samsung.android.companionservice.watchface.resource.ResourceUpdateInEditing
import com.samsung.android.companionservice.watchface.resource.listener.WatchfaceTransportStatusListener
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.watchfacemanager.WatchFaceManagerSyncCache
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class WatchfaceResourceListener(
    private val watchFaceCompanion: WatchFaceCompanion
) : WatchfaceTransportStatusListener {

    companion object {
        /**
         * Sends progress 100 before the completion callback, so the listener gets a full progress
         * value first and then the sticker id with the companion's device id.
         */
        private fun handleEmojiSendingStatus(
            stickerId: String,
            watchFaceCompanion: WatchFaceCompanion,
            listener: IWatchFaceEventListener
        ) {
            listener.onAREmojiSendingProgressUpdate(100)
            listener.onCharacterEmojiSendingComplete(stickerId, watchFaceCompanion.mDeviceID)
        }

        private fun onAREmojiSendingProgressUpdate(
            progress: Int,
            listener: IWatchFaceEventListener
        ) {
            listener.onAREmojiSendingProgressUpdate(progress)
        }

        private fun onGalleryImageAddComplete(
            favoriteId: Int,
            galleryImageName: String,
            listener: IWatchFaceEventListener
        ) {
            listener.onGalleryImageAddComplete(favoriteId, galleryImageName)
        }

        private fun onGalleryImageDeleteComplete(
            favoriteId: Int,
            galleryImageName: String,
            listener: IWatchFaceEventListener
        ) {
            listener.onGalleryImageDeleteComplete(favoriteId, galleryImageName)
        }

        private fun onGalleryImageListAdded(
            favoriteId: Int,
            waitingStatus: Int,
            listener: IWatchFaceEventListener
        ) {
            listener.onGalleryImageListAdded(favoriteId, waitingStatus)
        }

        private fun onRequestSendingCharacterEmojiComplete(
            packageName: String,
            watchFaceCompanion: WatchFaceCompanion,
            listener: IWatchFaceEventListener
        ) {
            listener.onCharacterEmojiSendingComplete(packageName, watchFaceCompanion.mDeviceID)
        }

        private fun updateOrderTypeFromFavoriteBnrList(listener: IWatchFaceEventListener) {
            listener.onWatchfaceOrderUpdated()
        }
    }

    /**
     * Routes on the status string. "started" asks the AR emoji manager for the content item, and
     * that request is skipped when the manager is null. "dataOptimized" sends the optimized data,
     * and "submitted" tells the UI the send is complete. "onGoing" and any other string only log a
     * warning, and the match is case-sensitive.
     */
    override fun handleEmojiSendingStatus(stickerId: String, status: String) {
        when (status) {
            "started" -> watchFaceCompanion.aREmojiWatchFaceManager?.requestContentItem(stickerId)
            "onGoing" -> WFLog.w(
                watchFaceCompanion.TAG,
                "is OnGoning now $stickerId"
            )

            "dataOptimized" -> watchFaceCompanion.resourceMessenger.sendOptimizedArEmojiData(
                stickerId
            )

            "submitted" -> watchFaceCompanion.notifyUiEventSafely {
                // Here `this` is the UI listener, and the three-argument call selects the
                // companion helper rather than this two-argument override.
                handleEmojiSendingStatus(
                    stickerId,
                    watchFaceCompanion,
                    this
                )
            }

            else -> WFLog.w(watchFaceCompanion.TAG, "is invalid status $stickerId")
        }
    }

    /**
     * Each progress value is logged and then forwarded unchanged, so the listener sees the same
     * number the transport reported.
     */
    override fun onAREmojiSendingProgressUpdate(progress: Int) {
        WFLog.d(
            watchFaceCompanion.TAG,
            watchFaceCompanion.CUS_TAG,
            "onAREmojiSendingProgressUpdate progress : $progress"
        )
        watchFaceCompanion.notifyUiEventSafely {
            onAREmojiSendingProgressUpdate(progress, this)
        }
    }

    /**
     * Clears the cached sync list and then looks up the customized sync entry for `favoriteId`.
     * The companion's status is updated only when an entry is found, using that entry's package
     * name and requested id with the `status` passed in.
     */
    override fun onCustomDataSyncDone(favoriteId: Int, status: Int) {
        WFLog.d(watchFaceCompanion.TAG, "onCustomDataSyncDone $status")
        WatchFaceManagerSyncCache.clearSyncList()
        val syncInfo = WatchFaceManagerSyncCache.getCustomizedSyncStatus(favoriteId)
        syncInfo?.let {
            watchFaceCompanion.updatedWatchFaceCustomizedDataSyncStatus(
                it.packageName,
                it.requestedId,
                status
            )
        }
    }

    /**
     * Sets the preloaded default style for the device whose preview image arrived.
     */
    override fun onCustomizePreviewImageReceived(deviceId: String) {
        watchFaceCompanion.setPreloadDefaultSECUserStyle(deviceId)
    }

    /**
     * Logs only the favorite id and passes both the id and the file name to the UI listener.
     */
    override fun onGalleryImageAddComplete(favoriteId: Int, fileName: String) {
        WFLog.d(
            watchFaceCompanion.TAG,
            watchFaceCompanion.CUS_TAG,
            "onGalleryImageAddComplete() favoriteId : $favoriteId"
        )
        watchFaceCompanion.notifyUiEventSafely {
            onGalleryImageAddComplete(
                favoriteId,
                fileName,
                this
            )
        }
    }

    override fun onGalleryImageAddRequest(
        packageName: String,
        className: String,
        fileName: String
    ) {
    }

    /**
     * Mirrors the add path: logs the favorite id and hands the id and file name to the UI
     * listener.
     */
    override fun onGalleryImageDeleteComplete(favoriteId: Int, fileName: String) {
        WFLog.d(
            watchFaceCompanion.TAG,
            watchFaceCompanion.CUS_TAG,
            "onGalleryImageDeleteComplete() favoriteId : $favoriteId"
        )
        watchFaceCompanion.notifyUiEventSafely {
            onGalleryImageDeleteComplete(
                favoriteId,
                fileName,
                this
            )
        }
    }

    override fun onGalleryImageDeleteRequest(
        packageName: String,
        className: String,
        fileName: String
    ) {
    }

    /**
     * With auto sync off, the result goes straight to the UI. With it on, a result of 0 asks the
     * device to add images over the channel. Any other result either copies the added files
     * locally and requests the sync result XML, or ends the auto sync process when the watch face
     * is not editable.
     */
    override fun onGalleryImageListAdded(favoriteId: Int, result: Int) {
        if (!AutoSyncData.isAutoSyncOn()) {
            watchFaceCompanion.notifyUiEventSafely {
                onGalleryImageListAdded(
                    favoriteId,
                    result,
                    this
                )
            }
        } else {
            try {
                // When no watch face is currently syncing, nothing happens and the auto sync
                // process flag is left as it is.
                val syncInfo = AutoSyncData.getCurrentSyncWatchFace()
                if (syncInfo != null) {
                    if (result == 0) {
                        watchFaceCompanion.resourceMessenger.requestSyncAddImageOnChannel(
                            syncInfo.pn!!,
                            syncInfo.cn!!,
                            syncInfo.fId!!,
                            watchFaceCompanion.mDeviceID!!
                        )
                    } else {
                        val editingStatus = watchFaceCompanion.watchFaceEditingStatus
                        // Only CAN_EDIT and UNKNOWN allow the local copy. Every other editing
                        // state ends the auto sync run instead.
                        if (editingStatus == SECEditingState.CAN_EDIT ||
                            editingStatus == SECEditingState.UNKNOWN
                        ) {
                            val imageList = AutoSyncData.getAddedList()
                            if (imageList != null) {
                                WatchFaceSharedUtil.copyModifiedFilesToLocal(
                                    watchFaceCompanion.context,
                                    syncInfo.pn!!,
                                    syncInfo.cn!!,
                                    syncInfo.fId!!,
                                    imageList
                                )
                            }
                            // A null or empty package or class name skips the XML request. `fId`
                            // and the device id are still asserted non-null inside this branch.
                            if (!syncInfo.pn.isNullOrEmpty() && !syncInfo.cn.isNullOrEmpty()) {
                                WatchFaceDataManager.requestSyncResultXmlForAutoSync(
                                    syncInfo.pn!!,
                                    syncInfo.cn!!,
                                    syncInfo.fId!!,
                                    watchFaceCompanion.mDeviceID!!
                                )
                            }
                        } else {
                            AutoSyncData.setAutoSyncProcess(false)
                        }
                    }
                }
            } catch (e: Exception) {
                WFLog.e(watchFaceCompanion.TAG, watchFaceCompanion.CUS_TAG, "onGalleryImageListAdded : e= $e")
                AutoSyncData.setAutoSyncProcess(false)
            }
        }
    }

    /**
     * Forwards the package name with the companion's device id, going through the same UI listener
     * callback as a submitted emoji.
     */
    override fun onRequestSendingCharacterEmojiComplete(packageName: String) {
        WFLog.d(watchFaceCompanion.TAG, watchFaceCompanion.CUS_TAG, "onRequestSendingCharacterEmojiComplete packageName : $packageName")
        watchFaceCompanion.notifyUiEventSafely {
            onRequestSendingCharacterEmojiComplete(
                packageName,
                watchFaceCompanion,
                this
            )
        }
    }

    /**
     * Logs the names and then posts an `OnResourceReceive` event for the editing flow's
     * collectors. `tryEmit` does not suspend, so the callback returns at once, and its Boolean
     * result is not checked.
     */
    override fun onResourceFileReceived(packageName: String, className: String) {
        val TAG = watchFaceCompanion.TAG
        LogHelper.logJoined(
            "onResourceFileReceived packageName : ",
            packageName,
            ", className : ",
            className,
            TAG
        )

        watchFaceCompanion.resourceUpdateFlowInEditing.tryEmit(
            ResourceUpdateInEditing.OnResourceReceive(
                packageName,
                className
            )
        )
    }

    /**
     * Updates the order type in the message manager on every call. Only when `updated` is true
     * does it also complete the pending wait for the favorite file request and notify the UI.
     */
    override fun updateOrderTypeFromFavoriteBnrList(deviceId: String, updated: Boolean) {
        WatchFaceMessageManager.instance.updateOrderTypeFromFavoriteBnrList(deviceId)
        if (updated) {
            LogHelper.logWithBoolean(
                "updateOrderTypeFromFavoriteBnrList : ",
                watchFaceCompanion.TAG,
                updated
            )
            // The key passed here and the fields of `ResponseType` use the same request name,
            // together with this device id, to match the request the retry handler is waiting on.
            watchFaceCompanion.responseWaitRetryHandler.onResponseReceived(
                "watchface_favorite_file_request",
                ResponseType(
                    "watchface_favorite_file_request",
                    deviceId,
                    "watchface_favorite_file_request",
                    true
                )
            )
            watchFaceCompanion.notifyUiEventSafely {
                updateOrderTypeFromFavoriteBnrList(this)
            }
        }
    }
}
