/*
 * Test hooks that reset or trigger watch face resource work for one device by calling the data
 * map, resource fetcher, category, backup and sync helpers directly. Several methods first set a
 * watch face's stored version to 0, or clear the resource version info, before a fetch is started.
 * The class holds no state apart from its log tag, and each method stands alone and works only on
 * the device id it is given. Two methods stop early when the id is empty or the device is
 * disconnected. Those acting on the current watch face do nothing when the device has none.
 */
package com.samsung.android.companionservice.watchface.test

import android.content.Context
import com.samsung.android.companionservice.watchface.bnr.WatchFaceBnRTestHelper
import com.samsung.android.companionservice.watchface.bnr.WatchFaceBnRUtil
import com.samsung.android.companionservice.watchface.category.WatchFaceCategoryManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.message.sender.customize.SyncResourceRequestSender
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.resource.oobe.OOBEResourceFetcher
import com.samsung.android.companionservice.watchface.transaction.LiveStreamTransaction
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder

class WatchFaceHiddenTest {

    private val TAG = "WatchFaceHiddenTest"

    /*** test download watch face resource via Wi-Fi Direct ***/
    fun hiddenTestDownloadWifiDirectResource(
        deviceId: String,
        oobeResourceFetcher: OOBEResourceFetcher
    ) {
        WFLog.i(TAG, "hiddenTestDownloadWifiDirectResource $deviceId, $oobeResourceFetcher")

        // Version reset for CompanionService test
        for (watchFace in WatchFaceDataMap.getAvailableWatchFaceList()) {
            // Every watch face in the available list gets version 0 for this device, and this loop
            // runs before the fetcher is initialised.
            WatchFaceDataMap.setWatchFaceVersion(
                watchFace.packageName,
                watchFace.className,
                0,
                deviceId
            )
        }

        // initialize with Wi-Fi Direct enabled must come before sendResourceRequest, which is then
        // sent with the "wifi" argument.
        oobeResourceFetcher.initialize(deviceId, usingWifiDirect = true)
        oobeResourceFetcher.sendResourceRequest(deviceId, "wifi")
    }

    /*** test download watch face resource from the cloud ***/
    fun hiddenTestDownloadCloudResource(
        context: Context,
        deviceId: String,
        testMode: Boolean = false,
        oobeResourceFetcher: OOBEResourceFetcher
    ) {
        WFLog.i(TAG, "hiddenTestDownloadCloudResource $deviceId, $testMode")

        // Clear existing version for CompanionService test
        WatchFaceTransportingCache.WATCHFACE_RESOURCE_TRANSFER_COMPLETE = false
        WatchFaceResourceFolder.clearResourceVersionInfo(context, deviceId)

        // Unlike the Wi-Fi Direct path, only initialize is called here and no resource request is
        // sent; testMode is only logged.
        oobeResourceFetcher.initialize(deviceId)
    }

    /*** test restore favorite information ***/
    fun hiddenTestRestoreFavoriteInfo(deviceID: String, connected: Boolean) {
        // An empty id or a disconnected device only logs an error and returns without sending.
        if (deviceID.isEmpty() || !connected) {
            WFLog.e(TAG, "hiddenTestRestoreFavoriteInfo: disconnected or deviceID null")
            return
        }

        WatchFaceDataManager.sendFavoriteListInfoRestoreFile(deviceID)
    }

    /*** test set CS category ***/
    fun hiddenTestUpdateWatchfaceCategory(
        deviceID: String,
        connected: Boolean,
        watchFaceCategoryManager: WatchFaceCategoryManager?,
        liveStreamTransaction: LiveStreamTransaction?
    ) {
        if (deviceID.isEmpty() || !connected) {
            WFLog.e(TAG, "hiddenTestUpdateWatchfaceCategory : disconnected or deviceID null")
            return
        }

        // update Watchface category
        watchFaceCategoryManager?.updateWatchfaceCategory(deviceID)

        // update available/favorite watchface info
        liveStreamTransaction?.apply {
            updateSavedAvailableWatchFaceList(deviceID)
            updateSavedFavoriteWatchFaceList(deviceID)
        }
    }

    /*** hidden test remove watch face resource ***/
    fun hiddenTestRemoveCurrentWatchFaceResource(context: Context, deviceId: String) {
        WFLog.i(TAG, "hiddenTestRemoveCurrentWatchFaceResource $deviceId")

        // The idle watch face is taken as the current one; when there is none, the method returns
        // after the entry log and touches nothing.
        val idleWatchface = WatchFaceDataMap.getIdleWatchFace(deviceId) ?: return
        val packageName = idleWatchface.packageName
        val className = idleWatchface.className

        // remove resource folder of current watch face
        WatchFaceFolderUtil.removeWatchFaceResourceFolder(context, deviceId, packageName, className)

        // reset version of current watch face
        WatchFaceDataMap.setWatchFaceVersion(packageName, className, 0, deviceId)
    }

    /*** hidden test reset watch face resource version of current watch face ***/
    fun hiddenTestResetCurrentWatchFaceResourceVersion(deviceId: String) {
        WFLog.i(TAG, "hiddenTestResetCurrentWatchFaceResourceVersion $deviceId")

        // Same lookup as the removal method, but only the version goes to 0; the resource folder
        // is left on disk.
        val idleWatchface = WatchFaceDataMap.getIdleWatchFace(deviceId) ?: return
        val packageName = idleWatchface.packageName
        val className = idleWatchface.className

        // reset version of current watch face
        WatchFaceDataMap.setWatchFaceVersion(packageName, className, 0, deviceId)
    }

    /*** hidden test reset current watchface ***/
    fun hiddenTestResetWatchface(deviceId: String) {
        WFLog.i(TAG, "hiddenTestResetWatchface $deviceId")

        val idleWatchface = WatchFaceDataMap.getIdleWatchFace(deviceId) ?: return
        val packageName = idleWatchface.packageName
        val className = idleWatchface.className

        // resetWatchFace receives the idle face's package and class names for this device.
        WatchFaceDataManager.resetWatchFace(packageName, className, deviceId)
    }

    fun hiddenTestSendSyncResourceRequest(context: Context, deviceId: String) {
        WFLog.i(TAG, "hiddenTestSendSyncResourceRequest $deviceId")
        // The favorite list is read from the stored backup for this device and converted to the
        // data sync list format before sending. An empty list logs an error, and nothing is sent.
        val favoriteList = WatchFaceBnRUtil.readFavoriteBnR(context, deviceId)
        if (favoriteList.isNotEmpty()) {
            val dataSyncList = WatchFaceBnRUtil.convertDataSyncList(favoriteList)
            SyncResourceRequestSender(context).send(deviceId, dataSyncList)
        } else {
            WFLog.e(TAG, "hiddenTestSendSyncResourceRequest favorite list is null or empty")
        }
    }

    fun hiddenTestRunWatchFaceBnRTest(context: Context, deviceId: String, restoreMode: Boolean) {
        WFLog.i(TAG, "hiddenTestRunWatchFaceBnRTest $deviceId, $restoreMode")
        // restoreMode picks the direction: true restores, false backs up. A new helper is created
        // on each call.
        if (restoreMode) {
            WatchFaceBnRTestHelper(context).restore(deviceId)
        } else {
            WatchFaceBnRTestHelper(context).backup(deviceId)
        }
    }
}
