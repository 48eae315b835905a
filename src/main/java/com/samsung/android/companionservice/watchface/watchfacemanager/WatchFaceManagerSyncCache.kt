/*
 * Tracks one sync run that restores customized watch face data from an external manager, and keeps
 * the per-favorite sync status. setWatchFaceManagerListForSync loads a queue of requested watch
 * faces. For each watch face reported by the watch, needMoreSyncAfterThis compares it with the
 * head of the queue. On a match it records a requested-id-to-favorite-id mapping, stores a status
 * entry, and removes the head. getFileUriPath turns the recorded mappings into a provider query.
 * customizedDataSyncInfoHash keeps insertion order, so its last entry serves as the latest status,
 * and clearSyncList leaves that map intact.
 */
package com.samsung.android.companionservice.watchface.watchfacemanager

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.watchface.CustomizedDataSyncInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.findKeyByValue
import com.samsung.android.plugin.sharedlib.utils.moveToLast

@ExcludeJacocoCoverageGenerated
object WatchFaceManagerSyncCache {
    private const val TAG = "WatchFaceManagerSyncCache"
    private const val provider_File_uri = "content://com.samsung.wearable.watchfaceplugin.provider/restore-resource"
    private const val fileUri_Favorite = "?favoriteId="
    private const val fileUri_Mapping = "&mappingId="
    /**
     * The pending queue, head first; the setter stores the caller's list object itself and later
     * removes items from it.
     */
    private var watchfaceManagerListForSync: MutableList<WatchFacePackageClassSet> = mutableListOf()
    private val existingFavoriteList = ArrayList<ExWatchFace>()
    private val favoriteIdMap = HashMap<Int, Int>() // requested favoriteId to mapping id
    var customizedDataSyncInfoHash: LinkedHashMap<Int, CustomizedDataSyncInfo> = linkedMapOf()

    @JvmStatic
    fun getExistList() = existingFavoriteList

    @JvmStatic
    fun clearSyncList() {
        existingFavoriteList.clear()
        watchfaceManagerListForSync.clear()
        favoriteIdMap.clear()
    }

    /**
     * Reads the queue head, so an empty queue throws; callers check hasMoreWatchFaceToSync first.
     */
    @JvmStatic
    fun getWatchFaceFromWatchFaceManagerList() = watchfaceManagerListForSync[0].also {
        WFLog.d(
            TAG,
            "getFavoriteFromWFMList size :  ${watchfaceManagerListForSync.size} : ${watchfaceManagerListForSync[0]}"
        )
    }

    @JvmStatic
    fun hasMoreWatchFaceToSync(): Boolean = watchfaceManagerListForSync.size > 0

    /**
     * Stays true after the queue drains as long as any mapping was recorded, until clearSyncList
     * runs.
     */
    @JvmStatic
    fun isSyncFromWatchFaceManager(): Boolean = hasMoreWatchFaceToSync() || !favoriteIdMap.isEmpty()

    /**
     * The list must not be empty, because the closing log reads index 0.
     */
    @JvmStatic
    fun setWatchFaceManagerListForSync(
        watchFaceList: MutableList<WatchFacePackageClassSet>,
        existList: ArrayList<ExWatchFace>
    ) {
        watchFaceList.forEach {
            WFLog.d(TAG, "setWFMList item : $it")
        }
        // Clearing first drops any earlier run's queue, favorites and mappings before the new ones
        // are stored.
        clearSyncList()
        watchfaceManagerListForSync = watchFaceList
        existingFavoriteList.addAll(existList)

        WFLog.d(
            TAG,
            "setWFMList ${watchfaceManagerListForSync.size} : ${watchfaceManagerListForSync[0]}"
        )
    }

    private fun updateWatchFaceCustomizedSyncHash(
        requestId: Int,
        watchface: WatchFacePackageClassSet,
        status: Int = 1
    ) {
        WFLog.d(
            TAG,
            "updateWatchFaceCustomizedSyncHash $requestId ${watchface.packageName} , ${watchface.favoriteId},  $status"
        )
        // The entry moves from the requested id to the matched favorite's id. A newly added key
        // goes last in insertion order and so becomes the latest. An existing key is removed
        // first, so it goes last as well.
        customizedDataSyncInfoHash.remove(requestId)
        customizedDataSyncInfoHash.remove(watchface.favoriteId)
        customizedDataSyncInfoHash[watchface.favoriteId] = CustomizedDataSyncInfo(
            watchface.packageName,
            requestId,
            status
        )
    }

    /**
     * An id of -1 asks for the most recently updated entry instead of a specific favorite.
     */
    fun getCustomizedSyncStatus(favoriteId: Int): CustomizedDataSyncInfo? {
        return if (favoriteId == -1) {
            getLatestCustomizedSyncStatus()
        } else {
            customizedDataSyncInfoHash[favoriteId]
        }
    }

    /**
     * Rebuilds the query from favoriteIdMap on every call; with no mappings it returns the bare
     * provider address.
     */
    fun getFileUriPath(): String {
        var fileUri = provider_File_uri
        var favoriteIds = ""
        var favoriteIdList = ""
        if (favoriteIdMap.isNotEmpty()) {
            // Both strings come from the same key iteration, so the values pair up by position:
            // mappings {5→12, 7→20} give favoriteId=5,7 and mappingId=12,20, in the map's
            // iteration order.
            favoriteIdMap.keys.forEach { key ->
                WFLog.e(TAG, "getFileUriPath : $key / ${favoriteIdMap[key]}")
                favoriteIds += "${if (favoriteIds.isNotEmpty()) "," + key else key}"
                favoriteIdList += "${if (favoriteIdList.isNotEmpty()) "," + favoriteIdMap[key] else favoriteIdMap[key]}"
            }
            fileUri = "$fileUri$fileUri_Favorite$favoriteIds$fileUri_Mapping$favoriteIdList"
        } else {
            WFLog.e(TAG, "getFileUriPath : favoriteIdMap is empty")
        }
        WFLog.d(TAG, "getFileUriPath :  $fileUri")
        return fileUri
    }

    /**
     * Get the Latest Customized Sync Status.
     */
    fun getLatestCustomizedSyncStatus(): CustomizedDataSyncInfo? {
        WFLog.d(TAG, "getLatestCustomizedSyncStatus")
        var customizedDataSyncInfo: CustomizedDataSyncInfo? = null
        // The last entry in insertion order is the latest, because updates remove and re-add an
        // entry or move it last.
        if (customizedDataSyncInfoHash.isNotEmpty()) {
            customizedDataSyncInfoHash.entries.last().also {
                customizedDataSyncInfo = it.value
            }
        } else {
            WFLog.d(TAG, "getLatestCustomizedSyncStatus info Hash is empty")
        }
        return customizedDataSyncInfo
    }

    /**
     * Matches on package and class only and ignores favoriteId, since the requested id and the
     * watch's id differ.
     */
    fun isRequestedWatchFace(
        watchface: WatchFacePackageClassSet,
        exWatchface: WatchFacePackageClassSet
    ): Boolean = (watchface.packageName == exWatchface.packageName
            && watchface.className == exWatchface.className).also {
        WFLog.d(
            TAG,
            "isRequestedWatchFace $it ${watchface.favoriteId} / ${exWatchface.favoriteId}"
        )
    }

    /**
     * Only the queue head is compared, so the queue must not be empty, and a non-matching watch
     * face leaves the queue unchanged.
     */
    fun needMoreSyncAfterThis(exWatchface: ExWatchFace): Boolean {
        val watchFace = WatchFacePackageClassSet(
            exWatchface.packageName,
            exWatchface.className,
            exWatchface.favoriteId
        )
        WFLog.d(
            TAG,
            "needMoreSyncAfterThis ${exWatchface.favoriteId} ${exWatchface.packageName}"
        )

        if (isRequestedWatchFace(watchfaceManagerListForSync[0], watchFace)) {
            WFLog.d(
                TAG,
                "needMoreSyncAfterThis is isRequestedWatchFace true"
            )
            // The queue head's favoriteId is the requested id, and the watch's favoriteId is the
            // mapped id; both go into the provider query.
            favoriteIdMap[watchfaceManagerListForSync[0].favoriteId] = watchFace.favoriteId
            updateWatchFaceCustomizedSyncHash(watchfaceManagerListForSync[0].favoriteId, watchFace)
            watchfaceManagerListForSync.removeAt(0)
        }
        return hasMoreWatchFaceToSync()
    }

    /**
     * Status 1 stores an entry under the requested id, and statuses 2 and 3 update an existing
     * entry; any other status is ignored.
     */
    fun updateWatchFaceCustomizedSyncInfo(packageName: String, requestedId: Int, status: Int) {
        WFLog.d(
            TAG,
            "updateWatchFaceCustomizedSyncInfo info update to $requestedId , $status "
        )
        when (status) {
            1 -> {
                // If the key already exists, the value is replaced but the entry keeps its
                // position, so it does not become the latest.
                customizedDataSyncInfoHash.set(
                    requestedId, CustomizedDataSyncInfo(
                        packageName,
                        requestedId,
                        status
                    )
                )
            }

            2, 3 -> {
                // Searches by the requested id held inside each entry, because after a match the
                // entry's key is the watch's favorite id.
                val result = customizedDataSyncInfoHash.findKeyByValue { info ->
                    info.hasSameRequestedId(requestedId)
                }
                if (result != null) {
                    customizedDataSyncInfoHash[result]!!.syncStatus = status
                    // change to last item
                    customizedDataSyncInfoHash.moveToLast(result)
                }
            }
        }
    }
}
