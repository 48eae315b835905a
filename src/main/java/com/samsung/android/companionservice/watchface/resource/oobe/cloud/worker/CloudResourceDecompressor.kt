/*
 * Unpacks a downloaded cloud watch-face bundle and reports how many watch faces could not be
 * installed from it. The decompress method runs on an IO coroutine and passes each downloaded file
 * to decompressCloudOOBEResource. That method unzips the bundle, reads WF_FileMeta.json into two
 * package-keyed maps, and then handles each package zip in turn: it installs the zip when its
 * version matches the locally known version and counts it through countMissMatchedVersion when it
 * does not. The last file's count is mapped to a result code and handed to the Listener.
 */
package com.samsung.android.companionservice.watchface.resource.oobe.cloud.worker

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.watchface.data.cloud.CloudOobeWfMetaInfo
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceDumpUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The listener gets one callback per decompress call, with the device id and the mapped result
 * code.
 */
class CloudResourceDecompressor(private val listener: Listener) {
    interface Listener {
        fun decompressed(deviceId: String, result: Int)
    }

    companion object {
        private const val TAG = "CloudResourceDecompressor"
    }

    /**
     * Keyed by device type, "watch7" or "watch8". Each entry lists watch-face service class names
     * whose version mismatch or install failure is not added to the count.
     */
    private val classMapNotToCountForMismatched = hashMapOf(
        Pair("watch8", listOf(
            "com.samsung.android.watch.watchface.simpleultra.SimpleUltraWatchFaceService",
            "com.samsung.android.watch.watchface.ultraanalog.UltraAnalogWatchFaceService",
            "com.samsung.android.watch.watchface.bitmoji.BitmojiWatchFaceService")),
        Pair("watch7", listOf(
                "com.samsung.android.watch.watchface.simpleultra.SimpleUltraWatchFaceService",
                "com.samsung.android.watch.watchface.ultraanalog.UltraAnalogWatchFaceService")),
    )

    /**
     * Returns the mismatched count increased by one, unless the class is listed in
     * classMapNotToCountForMismatched for the current device type; then the count is kept.
     */
    private fun countMissMatchedVersion(mismatchedCount: Int, className: String, deviceId: String, context: Context): Int {
        // The "watch7" list applies only when the device has no action button; otherwise every
        // name is counted. Example: count 2, watch7 without an action button,
        // SimpleUltraWatchFaceService gives 2; on a device with the button it gives 3.
        if (WatchFaceSharedUtil.isWatch7()) {
            if (!CapabilityDataCategory(deviceId).isWatchSupportActionButton(context)) {
                if (classMapNotToCountForMismatched["watch7"]?.contains(className) == true) {
                    WFLog.i(TAG, "countMissMatchedVersion : keep count for $className")
                    return mismatchedCount

                }
            }
        } else if (WatchFaceSharedUtil.isUnifiedPlugin()) {
            if (classMapNotToCountForMismatched["watch8"]?.contains(className) == true) {
                WFLog.i(TAG, "countMissMatchedVersion : keep count for $className")
                return mismatchedCount
            }
        }
        WFLog.d(TAG, "countMissMatchedVersion : mismatched + 1 for $className")
        return mismatchedCount + 1
    }

    /**
     * Returns -1 on bad input, a failed outer unzip, or missing metadata; otherwise it returns the
     * number of counted mismatches, where 0 means every listed package was installed.
     */
    internal fun decompressCloudOOBEResource(fileName: String, context: Context): Int {
        val deviceId = WatchFaceSharedUtil.getDeviceID(context) ?: ""
        var cloudOobeWfMetaInfo: CloudOobeWfMetaInfo? = CloudOobeWfMetaInfo()
        val wfVersionFromWatch: MutableMap<String, Int> = HashMap()
        val wfVersionFromCloud: MutableMap<String, String> = HashMap() // < packageName, resourceName >
        var totalMismatchedCount = 0
        // Both maps are still empty here, so the early return has nothing to clear.
        if (fileName.isEmpty() || deviceId.isEmpty()) {
            WFLog.e(TAG, "decompressCloudOOBEResource wrong input parameters")
            return -1
        }
        // The outer bundle goes into the cloud folder, and the per-package zips and
        // WF_FileMeta.json are read from there below.
        if (!WatchFaceCompressUtil.decompressResourceZipFile(context, deviceId, fileName, "cloud", "oobe")) {
            WFLog.e(TAG, "decompressCloudOOBEResource Failed 1st")
            SharedFileUtils.deleteFile(fileName)
            return -1
        } else {
            WFLog.w(TAG, "decompressCloudOOBEResource():: success 1st")
        }

        val folderPath = WatchFaceResourceFolder.getCloudFolderPath(context)
        cloudOobeWfMetaInfo = parseCloudMeta(File(folderPath + "WF_FileMeta.json"))

        // get watchface version from downloaded cloud resource & which watchface resourceName will be decompressed from cloud
        cloudOobeWfMetaInfo?.wfInfoData?.forEach {
            try {
                wfVersionFromWatch[it.packageName] = Integer.parseInt(it.resourceVersion)
            } catch (e: Exception) {
                WFLog.e(TAG, "decompressCloudOOBEResource : parseInt error ${it.packageName}")
                e.printStackTrace()
            }
            wfVersionFromCloud[it.packageName] = it.className
        } ?: run {
            WFLog.e(TAG, "decompressCloudOOBEResource : cloudOobeWfMetaInfo null")
            WatchFaceResourceFolder.deleteCloudTempResource(fileName, context)
            return -1
        }

        // This only records a dump of packages whose versions differ inside the zip. The install
        // decision below is made separately.
        val missingPackageSet = WatchFaceFunctionUtil.getMismatchedVersionsInResourceZip(fileName, wfVersionFromWatch)
        missingPackageSet?.let {
            WatchFaceDumpUtil.setMissingPackageDump(context, "Watchface_dump_missing_package", it)
        }

        // Decompress all watchface
        wfVersionFromWatch.keys.forEach { packageName ->
            val wfVersionFromWatch: Int = wfVersionFromWatch[packageName] ?: 0
            WFLog.w(TAG, "decompressCloudOOBEResource for $packageName / $wfVersionFromWatch")
            val resourceName = folderPath + packageName + ".zip"
            // The cloud map's value is the class name, and it is used to look up the locally
            // expected version. Example: metadata version 3 with a lookup of 2 deletes the zip and
            // counts it; 3 against 3 unzips it and stores version 3 for the device.
            wfVersionFromCloud[packageName]?.let {
                val cloudWfVersion = WatchFaceDataMap.getVersionInfoForResource(it)
                WFLog.w(TAG, "decompressCloudOOBEResource >>> $it / $cloudWfVersion")
                //Check if watchface resource version matches between watch resource and cloud resource
                if (cloudWfVersion != wfVersionFromWatch) {
                    WFLog.w(TAG, "decompressCloudOOBEResource version mismatch : $cloudWfVersion from watch, $wfVersionFromWatch from cloud, $it")
                    SharedFileUtils.deleteFile(resourceName)
                    // The package name, not the class name, is passed here and at the failure
                    // branch, and it is checked against the exempt lists.
                    totalMismatchedCount = countMissMatchedVersion(totalMismatchedCount, packageName, deviceId, context)
                    // Skips the shared deletion below, because the zip was already removed.
                    return@forEach
                } else {
                    if (WatchFaceCompressUtil.decompressResourceZipFile(context, deviceId, resourceName,
                            it,
                            packageName,
                            wfVersionFromWatch.toString())) {
                        WatchFaceDataMap.setWatchFaceVersion(it, packageName, wfVersionFromWatch, deviceId)
                    } else {
                        totalMismatchedCount = countMissMatchedVersion(totalMismatchedCount, packageName, deviceId, context)
                        WFLog.e(TAG, "decompressCloudOOBEResource Failed : $packageName")
                    }
                }
            } ?: run {
                WFLog.e(TAG, "decompressCloudOOBEResource Failed : packageName null")
            }
            // The package zip is deleted whether or not it was installed.
            SharedFileUtils.deleteFile(resourceName)
        }
        WFLog.e(TAG, "decompressCloudOOBEResource : total mismatched count $totalMismatchedCount")
        wfVersionFromWatch.clear()
        wfVersionFromCloud.clear()
        // Temporary cloud files are removed on the success path as well as the metadata-failure
        // path.
        WatchFaceResourceFolder.deleteCloudTempResource(fileName, context)
        return totalMismatchedCount
    }

    /**
     * Returns null when the file is missing or when reading or JSON parsing throws, and the caller
     * then returns -1.
     */
    private fun parseCloudMeta(metaFile: File) : CloudOobeWfMetaInfo? {
        if (!metaFile.exists()) {
            WFLog.e(TAG, "parseCloudMeta : metaFile doesn't exist")
            return null
        }
        try {
            BufferedReader(FileReader(metaFile)).use {
                return Gson().fromJson(it, CloudOobeWfMetaInfo::class.java)
            }
        } catch(e: Exception) {
            WFLog.e(TAG, "parseCloudMeta : read/json parsing error")
            return null
        }
    }

    fun decompress(result: MutableList<ResourceFile>, deviceId: String, context: Context) {
        // A new scope is created for each call and is not kept, so the work cannot be cancelled
        // from here and the listener is called on an IO thread.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                var decompressed = -1
                // Each file overwrites decompressed, so only the last file's count is reported. An
                // empty list reports -1.
                result.forEach { resourceFile ->
                    WFLog.d(TAG, "decompress - Downloaded Cloud Resource : ${resourceFile.filePath}")
                    // A null filePath throws at the double-bang and ends in the catch below with
                    // code 9.
                    decompressed = decompressCloudOOBEResource(resourceFile.filePath!!, context)
                }

                WatchFaceDataManager.setHistoryDump("watchface_history_pref",
                    "oobe_cloud_resource_decompress_result", "$decompressed")

                // Mapping: 0 gives 4, 1 through 5 give 7, more than 5 gives 8, and any negative
                // value gives 9.
                val resultCode = when (decompressed) {
                    0 -> {
                        WFLog.i(TAG, "updateCloudResource - Cloud Decompress Resource Success")
                        4
                    }
                    in 1..5 -> {
                        WFLog.e(TAG, "decompress - Cloud Decompress Resource Fail under 5 : $decompressed")
                        7
                    }
                    else -> {
                        WFLog.e(TAG, "decompress - Cloud Decompress Resource Fail : $decompressed")
                        if (decompressed > 0) {
                            8
                        } else {
                            9
                        }
                    }
                }

                listener.decompressed(deviceId, resultCode)
            } catch (e: Exception) {
                WFLog.e(TAG, "decompress occur exception : ${e.message}")
                listener.decompressed(deviceId, 9)
                e.printStackTrace()
            }
        }
    }
}
