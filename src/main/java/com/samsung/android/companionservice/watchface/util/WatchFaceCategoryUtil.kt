/*
 * Prepares watch-face category resources for each device. checkWatchfaceCategoryVersion copies
 * each file in the bundled category asset folder into the device's watch-face folder when the
 * stored category version is not 11, and a flag blocks overlapping runs.
 * checkAndMovePreviewImageFiles moves each category item's preview image from the folder root into
 * a package/class subfolder. When the package is already in the available list, it only deletes
 * the root file. The last three functions read, reset and set the per-device version preference
 * that gates the copy.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.io.FileOutputStream

object WatchFaceCategoryUtil {
    private const val TAG = "WatchFaceCategoryUtil"
    const val CATEGORY_WATCHFACE_FOLDER_NAME = "Category_watchface"
    /**
     * Set while a copy runs so that an overlapping call returns false; every exit path of the copy
     * clears it again.
     */
    private var isCategoryResourceOnProgress = false

    /**
     * Returns true only when a copy ran to the end. It returns false when a copy is already
     * running, no update is needed, or listing or copying fails. It never stores the new version
     * itself; callers use updateWatchFaceCategoryVersion for that.
     */
    fun checkWatchfaceCategoryVersion(context: Context, deviceID: String): Boolean {
        LogHelper.logVerbose(
            "checkWatchfaceCategoryVersion() : ",
            deviceID,
            " / onProgress : ",
            TAG,
            isCategoryResourceOnProgress
        )

        if (isCategoryResourceOnProgress) {
            return false
        }
        if (isUpdated(context, deviceID)) {
            isCategoryResourceOnProgress = true
            val watchFaceFolderPath =
                WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID)
            val assetManager = context.assets
            val assetFolderPath =
                "${CATEGORY_WATCHFACE_FOLDER_NAME}${File.separator}".also {
                    LogHelper.logDebug(
                        "assetFolderPath : ",
                        it,
                        TAG
                    )
                }
            val assetFiles = try {
                assetManager.list(CATEGORY_WATCHFACE_FOLDER_NAME)
            } catch (e: Exception) {
                e.printStackTrace()
                WFLog.e(TAG, "getCategoryAssetFolder assetManager assetFiles error : ${e.message}")
                isCategoryResourceOnProgress = false
                return false
            }
            // A null listing copies nothing and still returns true.
            assetFiles?.also {
                for (index in it.indices) {
                    val sourceFilePath = assetFolderPath + it[index]
                    // No separator is inserted here, so the folder path and the asset name are
                    // joined directly.
                    val targetFilePath = watchFaceFolderPath + it[index]
                    WFLog.d(TAG, "copyCategoryResources : sourceFilePath $sourceFilePath")
                    WFLog.d(TAG, "copyCategoryResources : targetFilePath $targetFilePath")

                    // A failure mid-loop leaves the files copied so far in place.
                    try {
                        assetManager.open(sourceFilePath).use { input ->
                            FileOutputStream(targetFilePath).use { output ->
                                SharedFileUtils.copyFile(
                                    input,
                                    output
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        WFLog.e(TAG, "getCategoryAssetFolder copy file fail : ${e.message}")
                        isCategoryResourceOnProgress = false
                        return false
                    }
                }
            }
            isCategoryResourceOnProgress = false
            return true
        }
        return false
    }

    fun checkAndMovePreviewImageFiles(
        context: Context,
        watchFaceCategoryLists: ArrayList<WatchFaceCategory>,
        deviceID: String
    ) {
        WFLog.d(TAG, "checkAndMovePreviewImageFiles")
        val watchFaceRootPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID)
        val availableWatchFaceCount = WatchFaceDataMap.getAvailableWatchFaceListCount(deviceID)
        val packageNameHashMap: MutableMap<String, Boolean> = HashMap()

        // The count is taken for deviceID, but the list is fetched without a device id.
        if (availableWatchFaceCount > 0) {
            WatchFaceDataMap.getAvailableWatchFaceList().forEach {
                packageNameHashMap[it.packageName] = true
            }
        }
        watchFaceCategoryLists.forEach { watchfaceCategory ->
            watchfaceCategory.categoryContentList.forEach { watchfaceItem ->
                val previewImageName = "${watchfaceItem.className}.webp"
                val srcPreviewImagePath = watchFaceRootPath + previewImageName
                // For example, root + "pkg/wgt/wgt.webp", where the item fields are packageName "pkg"
                // and className "wgt".
                val targetPreviewImagePath =
                    watchFaceRootPath + watchfaceItem.packageName + File.separator + watchfaceItem.className + File.separator + previewImageName

                // Items whose package is available are not copied, yet their root image is still
                // deleted below.
                if (packageNameHashMap[watchfaceItem.packageName] == null) {
                    WatchFaceSharedUtil.mkDirIsNotExist(
                        watchFaceRootPath + watchfaceItem.packageName + File.separator + watchfaceItem.className
                    )
                    SharedFileUtils.copyFile(
                        srcPreviewImagePath,
                        targetPreviewImagePath
                    )
                }
                // Runs for every item, so no root-level preview image remains for any listed item
                // afterward.
                SharedFileUtils.deleteFile(srcPreviewImagePath)
            }
        }
    }

    /**
     * True whenever the stored per-device value is anything other than 11, including the 0 written
     * by resetCategoryList.
     */
    fun isUpdated(context: Context, deviceId: String): Boolean {
        return 11 != WatchFacePreference.getIntSharedPref(
            context,
            "watchface_category",
            "watchface_category_version",
            deviceId
        )
    }

    fun resetCategoryList(context: Context, deviceId: String) {
        WFLog.d(TAG, "resetCategoryList()")
        // Writing 0 makes isUpdated true, so the next check copies the category assets again.
        WatchFacePreference.setIntSharedPref(
            context,
            "watchface_category",
            "watchface_category_version",
            0,
            deviceId
        )
    }

    /**
     * Stores the given value as is; only 11 makes isUpdated return false.
     */
    fun updateWatchFaceCategoryVersion(context: Context, deviceId: String, version: Int) {
        WatchFacePreference.setIntSharedPref(
            context, "watchface_category",
            "watchface_category_version",
            version,
            deviceId
        )
    }
}
