/*
 * Keeps state for one auto sync run in a singleton: a flag for whether sync is in progress, the
 * watch face being synced, and a triple of image lists read back through first, second and third.
 * Setters replace values outright, and clearAll puts all three back to their initial values.
 */
package com.samsung.android.companionservice.watchface.data

/**
 * Maintain data related with auto sync
 */
internal object AutoSyncData {
    private var autoSyncProcess = false
    private var currentSyncWatchFace: WatchFaceInfo? = null
    /**
     * The triple and each list in it may be null; the getters then return null, not an empty list.
     */
    private var syncImageData: Triple<ArrayList<String>?, ArrayList<String>?, ArrayList<String>?>? =
        null

    /**
     * Information of a watch face
     */
    internal data class WatchFaceInfo(
        var pn: String?,
        var cn: String?,
        var fId: Int?
    )

    @JvmStatic
    fun setAutoSyncProcess(status: Boolean) {
        autoSyncProcess = status
    }

    @JvmStatic
    fun isAutoSyncOn(): Boolean {
        return autoSyncProcess
    }

    @JvmStatic
    fun setCurrentSyncWatchFace(wfInfo: WatchFaceInfo) {
        currentSyncWatchFace = wfInfo
    }

    @JvmStatic
    fun getCurrentSyncWatchFace(): WatchFaceInfo? {
        return currentSyncWatchFace
    }

    @JvmStatic
    fun putImageData(imageData: Triple<ArrayList<String>?, ArrayList<String>?, ArrayList<String>?>?) {
        syncImageData = imageData
    }

    @JvmStatic
    fun getImageList(): ArrayList<String>? {
        return syncImageData?.first
    }

    @JvmStatic
    fun getAddedList(): ArrayList<String>? {
        return syncImageData?.second
    }

    @JvmStatic
    fun getDeletedList(): ArrayList<String>? {
        return syncImageData?.third
    }

    /**
     * Clear data
     */
    @JvmStatic
    fun clearAll() {
        // Restores the same values the fields start with, so a later run begins as if none had
        // happened.
        autoSyncProcess = false
        currentSyncWatchFace = null
        syncImageData = null
    }
}
