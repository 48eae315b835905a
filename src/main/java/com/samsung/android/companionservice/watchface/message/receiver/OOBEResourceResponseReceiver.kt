/*
 * Handles a watch's reply listing its out-of-box watch faces and decides, for each face, whether
 * its resources must be sent again. onReceive reads the reply's type and class names and finds
 * each face's preload package. It reads the resource versions already stored for those packages in
 * one pass and compares them with the version the watch reports. setWatchFaceVersionData records
 * the reported versions in the shared caches and may zero the version. The finished map goes to
 * the OOBEResourceEventRequest given at construction.
 */
package com.samsung.android.companionservice.watchface.message.receiver

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.watchface.filetransfer.channel.WatchFaceChannelReceiver
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceUtil
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.resource.oobe.OOBEResourceEventRequest
import com.samsung.android.companionservice.watchface.resource.oobe.OOBEResourceItem
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceDumpUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder

class OOBEResourceResponseReceiver(private val request: OOBEResourceEventRequest, private val context: Context){
    fun onReceive(deviceId: String, dataMap: DataMap) {
        // Once the shared cache marks the resource transfer complete, later replies are ignored
        // and the request is never called.
        if(WatchFaceTransportingCache.WATCHFACE_RESOURCE_TRANSFER_COMPLETE) {
            WFLog.d(TAG, "run : WATCHFACE_RESOURCE_TRANSFER_COMPLETE")
            return
        }

        val type = dataMap.getString("type")
        LogHelper.logConcatWithBoolean("onReceive : type ", type, ", ", TAG, WRCompanionServiceInterface.isWifiDirectRequested("watchface"))

        // item list (ArrayList<String>)
        dataMap.getStringArrayList("classNameList")?.let { classNameList ->
            WatchFaceTransportingCache.setOOBEWatchFaceList(classNameList)
        }
        // The type key must be present: a missing one throws here, before any item is built.
        WatchFaceDumpUtil.setHistoryDump(context, "watchface_history_pref", "Watchface_dump_res_history", type!!)

        val oobeResourceList: MutableMap<String, OOBEResourceItem> = mutableMapOf()

        // Read back from the shared cache, so a reply without classNameList reuses the list kept
        // from an earlier reply.
        val oobeWatchFaceList = WatchFaceTransportingCache.OOBEWatchFaceList
        WFLog.w(TAG, "[OOBE]_","onReceive ::($deviceId) : $type    ${oobeWatchFaceList.size}  : $oobeWatchFaceList")

        val packageNames = oobeWatchFaceList.map {
            WatchFaceDataMap.getPreloadPackageName(it, deviceId)
        }
        // Package names are gathered first so the folder is read once, giving versions keyed by
        // package name.
        val storedVersions = WatchFaceResourceFolder.getWatchFaceResourceVersionsFromFolder(context, deviceId, packageNames)
        WFLog.d(TAG, "[OOBE]_"," stored versions " + storedVersions)
        for (className in oobeWatchFaceList) {
            try{
                val packageName = WatchFaceDataMap.getPreloadPackageName(className, deviceId)
                // A missing version reads as 0, which skips the comparison and leaves
                // needToTransfer false.
                var resourceVersion = dataMap.getInt(className, 0)
                val appVersion = dataMap.getLong("appVersion" + className, 0L)
                var needToTransfer = false
                if(packageName.isNotEmpty() && className.isNotEmpty() && resourceVersion != 0) {
                    val versions = storedVersions[packageName]
                    WFLog.d(TAG,"[OOBE]_", "onReceive : comparing $packageName, $versions vs $resourceVersion")
                    // A transfer is needed unless the stored versions include the reported one:
                    // stored [3, 4] with 5 reported gives true, with 4 gives false.
                    needToTransfer = !(versions != null && versions.isNotEmpty() && versions.contains(resourceVersion))

                    resourceVersion = setWatchFaceVersionData(className, resourceVersion, packageName, appVersion, deviceId)
                }

                val item = OOBEResourceItem(
                    packageName, className, appVersion, resourceVersion, needToTransfer
                )
                oobeResourceList[className] = item
            } catch (e: Exception){
                // A failing face is logged and left out of the map, and the loop goes on with the
                // rest.
                WFLog.w(TAG, "[OOBE]_","onReceive :: got error during get list data, $e")
            }
        }

        request.postProcessForResourceResponse(deviceId, type, oobeResourceList.toMap())
    }

    /**
     * Stores the reported version and returns it, or returns 0 when a FOTA update runs and
     * checkRequestWatchFaceResource agrees, or when the package is arriving over a channel (&&
     * binds before ||). needToTransfer was already computed from the reported version.
     */
    private fun setWatchFaceVersionData(
        className: String,
        resourceVersion: Int,
        packageName: String,
        appVersion: Long,
        deviceId: String
    ): Int {
        var resourceVersion1 = resourceVersion
        WatchFaceTransportingCache.setResourceVersion(className, resourceVersion)
        WatchFaceDataMap.setWatchFaceAppVersion(packageName, className, appVersion, deviceId)
        WatchFaceDataMap.setVersionInfoForResource(packageName, className, resourceVersion)
        if (WatchFaceTransportingCache.fotaUpdate &&
            WatchFaceResourceUtil.checkRequestWatchFaceResource(
                context, packageName, className, deviceId, resourceVersion
            ) || WatchFaceChannelReceiver.isReceivingViaChannel(packageName)
        ) {
            resourceVersion1 = 0
            WatchFaceDataMap.setWatchFaceVersion(packageName, className, 0, deviceId)
        }
        return resourceVersion1
    }
}
