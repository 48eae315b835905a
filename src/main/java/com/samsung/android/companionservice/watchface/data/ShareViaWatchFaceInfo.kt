/*
 * Keeps a fixed registry of four watch faces that offer a share-via activity, and remembers which
 * of those activities it has enabled. The list is filled once in init, when the object is first
 * used. updateShareViaWatchFaceInfo then walks the list, asks WatchFaceFunctionUtil to enable each
 * activity component not yet marked enabled, and records true in the status map. The map is keyed
 * by the data class, so items with equal field values find the same entry.
 */
package com.samsung.android.companionservice.watchface.data

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil

/**
 * ShareViaWatchFaceInfo object for storing the static information about the WatchFaces visible to share via
 */
object ShareViaWatchFaceInfo {

    private val TAG = ShareViaWatchFaceInfo::class.java.simpleName

    // List of all Share via Watchfaces available
    var shareViaWatchFaceList: ArrayList<ShareViaWatchFaceItemInfo> = ArrayList()

    // Share via watchface enable disable map
    var shareViaWatchFaceActiveStatusMap: HashMap<ShareViaWatchFaceItemInfo, Boolean> = HashMap()

    /**
     * The order of these adds is the order in which updateShareViaWatchFaceInfo visits the items.
     */
    init {
        shareViaWatchFaceList.add(
            ShareViaWatchFaceItemInfo(
                "com.samsung.android.watch.watchface.mystyle",
                "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService",
                "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceMyStyleShareViaActivity"
            )
        )

        shareViaWatchFaceList.add(
            ShareViaWatchFaceItemInfo(
                "com.samsung.android.watch.watchface.myphoto",
                "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService",
                "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceMyPhotoShareViaActivity"
            )
        )

        shareViaWatchFaceList.add(
            ShareViaWatchFaceItemInfo(
                "com.samsung.android.watch.watchface.mypebble",
                "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService",
                "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFacePebblesShareViaActivity"
            )
        )

        shareViaWatchFaceList.add(
            ShareViaWatchFaceItemInfo(
                "com.samsung.android.watch.watchface.photosticker",
                "com.samsung.android.watch.watchface.photosticker.PhotoStickerWatchFaceService",
                "com.samsung.android.waterplugin.watchface.presentation.activity.WatchFacePhotoStickerShareViaActivity"
            )
        )
    }

    /**
     * Enables each item in the list whose map entry is missing or false; entries already true are
     * only logged, so repeated calls make no further component changes. Example: on a fresh map no
     * key exists, so the first call enables all four activities and sets each entry to true; a
     * second call only logs.
     */
    fun updateShareViaWatchFaceInfo(context: Context) {

        shareViaWatchFaceList.forEach { item ->
            val currentStatusValue = shareViaWatchFaceActiveStatusMap[item]
            // A present value, true or false, takes this branch; a missing key skips it and falls
            // through to the block below.
            currentStatusValue?.let {
                WFLog.d(TAG, "currentStatusValue:: $currentStatusValue")
                if (!it) {
                    WFLog.i(TAG, "updateShareViaActivityStatus:: Enabled $item")
                    WatchFaceFunctionUtil.setComponentSetting(
                        context,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        item.activityClassName
                    )
                    // Marking true after the call means later passes treat this item as done.
                    shareViaWatchFaceActiveStatusMap[item] = true
                } else {
                    WFLog.i(TAG, "updateShareViaActivityStatus:: nothing to change $item")
                }
                // Acts like continue, so an item already in the map does not also run the
                // fall-through block and get enabled twice.
                return@forEach
            }
            // Reached only for items with no map entry yet.
            WFLog.i(TAG, "updateShareViaActivityStatus:: Enabled $item")
            WatchFaceFunctionUtil.setComponentSetting(
                context,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                item.activityClassName
            )
            shareViaWatchFaceActiveStatusMap[item] = true
        }
    }
}
