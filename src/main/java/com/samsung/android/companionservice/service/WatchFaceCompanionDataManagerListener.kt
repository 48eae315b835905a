/*
 * Handles WatchFaceDataManager callbacks for a WatchFaceCompanion: customize-save results, photo
 * complication changes, auto-sync worker removal, resource download requests and received settings
 * files. Most events are relayed to the UI listener through owner.notifyUiEventSafely. The others
 * change owner state, start a download retry or emit on owner.resourceUpdateFlowInEditing. The
 * save-complete path depends on the shared AutoSyncData state: while auto sync is on, the UI is
 * not told the result and a deleted-image sync is requested instead.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.companionapps.bixby.infrastructure.repository.DelegatingInvoker
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.data.AutoSyncData
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManagerListener
import com.samsung.android.companionservice.watchface.resource.ResourceUpdateInEditing
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder

class WatchFaceCompanionDataManagerListener(private val owner: WatchFaceCompanion) :
    WatchFaceDataManagerListener {

    override fun onCustomizeDataSaveComplete(
        packageName: String?,
        className: String?,
        result: Boolean,
        deviceId: String
    ) {
        WFLog.d(owner.TAG, owner.CUS_TAG, "onCustomizeDataSaveComplete() result : $result")

        // With local rendering, the owner is set to wait for a final preview and the preload
        // default style is applied for the callback's device. This happens before either auto-sync
        // branch, whatever the result.
        if (owner.isLocalRendering) {
            owner.isWaitForFinalPreview = true
            owner.setPreloadDefaultSECUserStyle(deviceId)
        }

        if (AutoSyncData.isAutoSyncOn()) {
            try {
                // The process flag is cleared before anything else that can throw, so it stays
                // cleared even when the request below fails.
                AutoSyncData.setAutoSyncProcess(false)
                val watchFace = AutoSyncData.getCurrentSyncWatchFace()
                if (watchFace != null) {
                    // Each !! throws if pn, cn, fId or owner.mDeviceID is null; the catch then
                    // logs it and no request is sent. The device ID comes from the owner, not from
                    // the callback's deviceId.
                    owner.resourceMessenger.requestSyncDeletedImage(
                        watchFace.pn!!,
                        watchFace.cn!!,
                        watchFace.fId!!,
                        owner.mDeviceID!!
                    )
                }
            } catch (e: Exception) {
                WFLog.e(owner.TAG, owner.CUS_TAG, "onCustomizeDataSaveComplete  : $e")
            }
        } else {
            // Only when auto sync is off does the UI listener receive the save result.
            owner.notifyUiEventSafely { onCustomizeDataSaveComplete(result) }
        }
    }

    override fun onFrequentlyUsedComplicationsUpdated() {
        owner.notifyUiEventSafely { onFrequentlyUsedComplicationsUpdated() }
    }

    override fun onIdleWatchFaceChanged(className: String) {
        owner.notifyUiEventSafely { onIdleWatchFaceChanged(className) }
    }

    override fun onPhotoComplicationAddComplete(
        packageName: String?,
        className: String?,
        fileName: String?
    ) {
        WFLog.d(owner.TAG, owner.CUS_TAG, "onPhotoComplicationAddComplete() packageName : $packageName")
        // Only className and fileName are relayed; packageName is used just for the log.
        owner.notifyUiEventSafely { DelegatingInvoker(className, fileName, 9).invoke(this) }
    }

    /**
     * Add and delete requests get no handling here; only the matching complete callbacks reach the
     * UI.
     */
    override fun onPhotoComplicationAddRequest(
        packageName: String?,
        className: String?,
        fileName: String?
    ) {
    }

    override fun onPhotoComplicationDeleteComplete(
        packageName: String?,
        className: String?,
        fileName: String?
    ) {
        WFLog.d(owner.TAG, owner.CUS_TAG, "onPhotoComplicationDeleteComplete() packageName : $packageName")
        owner.notifyUiEventSafely { DelegatingInvoker(className, fileName, 10).invoke(this) }
    }

    override fun onPhotoComplicationDeleteRequest(
        packageName: String?,
        className: String?,
        fileName: String?
    ) {
    }

    override fun onRemoveAutoSyncWorker() {
        WFLog.d(owner.TAG, "onRemoveAutoSyncWorker")
        owner.removeAutoSyncWorker()
    }

    override fun onRequestCustomizeResourceDownload(
        deviceID: String,
        packageName: String,
        className: String
    ) {
        WFLog.d(
            owner.TAG,
            "onRequestCustomizeResourceDownload $deviceID, $packageName, $className"
        )
        // A retry starts only when resources for this device are not yet downloaded. Only the
        // device ID is passed on, and packageName and className serve only the log.
        if (!WatchFaceResourceFolder.isResourceDownloaded(owner.context, deviceID)) {
            owner.retryToDownloadWatchFaceResources(deviceID)
        } else {
            WFLog.d(owner.TAG, "onRequestCustomizeResourceDownload isResourceDownloaded true and skip next try")
        }
    }

    override fun onSettingAndResultFileReceived(packageName: String, versionChanged: Boolean) {
        LogHelper.logPartsWithFlag(
            "onSettingAndResultFileReceived  packageName :: ",
            packageName,
            ", versionChanged :: ",
            owner.TAG,
            versionChanged
        )
        // tryEmit does not suspend, and its Boolean result is ignored here.
        owner.resourceUpdateFlowInEditing.tryEmit(
            ResourceUpdateInEditing.OnStartEdit(packageName, versionChanged)
        )
    }

    companion object {
        /** A photo was added to the face's photo complication (DelegatingInvoker 9). */
        @JvmStatic
        fun notifyListenerOfChange(className: String?, fileName: String?, listener: IWatchFaceEventListener): Any {
            // Both helpers call the listener and then return Unit typed as Any.
            listener.onPhotoComplicationAddComplete(className, fileName)
            return Unit
        }

        /** A photo was deleted from the face's photo complication (DelegatingInvoker 10). */
        @JvmStatic
        fun notifyListenerOfResult(className: String?, fileName: String?, listener: IWatchFaceEventListener): Any {
            listener.onPhotoComplicationDeleteComplete(className, fileName)
            return Unit
        }
    }
}
