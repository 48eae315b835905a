/*
 * Declares the callbacks through which watch-face data events, such as received settings files,
 * customization saves, resource download requests and photo complication changes, reach an
 * implementer.
 */
package com.samsung.android.companionservice.watchface.manager

interface WatchFaceDataManagerListener {
    fun onRemoveAutoSyncWorker()
    fun onIdleWatchFaceChanged(className: String)
    fun onSettingAndResultFileReceived(packageName: String, versionChanged: Boolean)
    /**
     * deviceId is non-null here, while the package and class names may be null.
     */
    fun onCustomizeDataSaveComplete(packageName: String?, className: String?, result: Boolean, deviceId: String)
    fun onRequestCustomizeResourceDownload(deviceID: String, packageName: String, className: String)
    fun onPhotoComplicationAddComplete(packageName: String?, className: String?, fileName: String?)
    fun onPhotoComplicationAddRequest(packageName: String?, className: String?, fileName: String?)
    fun onPhotoComplicationDeleteComplete(packageName: String?, className: String?, fileName: String?)
    fun onPhotoComplicationDeleteRequest(packageName: String?, className: String?, fileName: String?)
    fun onFrequentlyUsedComplicationsUpdated()
}
