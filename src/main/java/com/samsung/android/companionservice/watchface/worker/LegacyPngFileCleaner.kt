/*
 * Removes old preview PNG files for a device's watch faces and records in preferences that the
 * cleanup has been done. runFor takes the available watch faces from WatchFaceDataMap and, for
 * each one, deletes up to three kinds of file: one in the device's watch face folder, one in the
 * class resource folder, and one in each "id_" subfolder of that resource folder. Every path goes
 * through WatchFaceSharedUtil.png before deleteIfExists checks and removes it. isNeedToRun is the
 * gate callers can check: the cleanup is wanted only on the isWatch4/5/6 models and only while the
 * per-device flag is still unset.
 */
package com.samsung.android.companionservice.watchface.worker

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.io.FileFilter
import kotlin.jvm.JvmStatic

// Deletes legacy preview PNG files if they exist.
class LegacyPngFileCleaner(val context: Context) {

    companion object {
        const val TAG = "LegacyPngFileCleaner"

        /**
         * True only if one of the three model checks holds and the per-device cleaned-up flag is
         * false, so the cleanup stops being requested once runFor has set that flag.
         */
        @JvmStatic
        fun isNeedToRun(context: Context, deviceID: String): Boolean =
                (SharedCommonUtils.isWatch6() || SharedCommonUtils.isWatch5() || SharedCommonUtils.isWatch4()) &&
                        !WatchFacePreference.getCleanedUpPngFiles(context, deviceID)
    }

    /**
     * The class name is appended to the folder path with no separator added, so the folder path
     * string as returned decides which directory the file lands in.
     */
    private fun cleanUpCategoryPreviewPngFile(deviceID: String, className: String) {
        WatchFaceSharedUtil.getWatchFaceFolderPath(context, deviceID).let { categoryPath ->
            categoryPath + className
        }.let { categoryPathAsString ->
            WatchFaceSharedUtil.png(categoryPathAsString)
        }.also { oldDefaultPngFilePathString ->
            deleteIfExists(File(oldDefaultPngFilePathString))
        }
    }

    private fun cleanUpAvailablePreviewPngFile(deviceID: String, packageName: String, className: String) {
        WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceID, packageName, className)
                .let { classResourceFolderPath ->
                    "$classResourceFolderPath$className".also { oldPracticalPngFilePathString ->
                        deleteIfExists(File(WatchFaceSharedUtil.png(oldPracticalPngFilePathString)))
                    }
                }
    }

    /**
     * Each "id_" subfolder of the class resource folder gets its own PNG named after the class, so
     * one watch face can have several files to delete.
     */
    private fun cleanUpFavoritePreviewPngFiles(deviceID: String, packageName: String, className: String) {
        WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, deviceID, packageName, className)
                .let { classResourcePathString ->
                    File(classResourcePathString)
                }.let { classResourcePath ->
                    getFavoritePathListFrom(classResourcePath)
                }.forEach { favoritePath ->
                    "${favoritePath.absolutePath}${File.separator}$className".let { oldFavoritePngFilePathString ->
                        WatchFaceSharedUtil.png(oldFavoritePngFilePathString)
                    }.also { oldFavoritePngFilePath ->
                        deleteIfExists(File(oldFavoritePngFilePath))
                    }
                }
    }

    /**
     * A missing file is skipped quietly, and a failed delete is only logged, never thrown, so one
     * stuck file does not stop runFor from moving on to the other paths and watch faces.
     */
    private fun deleteIfExists(oldPngPath: File) {
        if (!oldPngPath.exists()) {
            return
        }

        if (oldPngPath.delete()) {
            WFLog.i(TAG, "delete() : Deleted - ${oldPngPath.absolutePath}")
        } else {
            WFLog.e(TAG, "delete() : Failed to delete! - ${oldPngPath.absolutePath}")
        }
    }

    /**
     * listFiles returns null when the path is not a readable directory; orEmpty turns that into an
     * empty array, so the favorite cleanup then does nothing.
     */
    private fun getFavoritePathListFrom(path: File): Array<out File> {
        return path.listFiles(FileFilter { file ->
            file != null && file.isDirectory && file.name.startsWith("id_")
        }).orEmpty()
    }

    fun runFor(deviceID: String) {
        val watchFaceList = WatchFaceDataMap.getAvailableWatchFaceListInternal(deviceID).flatMap {
            it.watchFaceList
        }

        // The result is true once at least one watch face has been visited, whatever the deletes
        // did; an empty list gives false, so the flag stays unset and the cleanup can run again
        // later.
        val isSuccessfullyRan = run {
            var count = 0
            watchFaceList.forEach { watchFace ->
                count += 1
                val packageName = watchFace.packageName
                val className = watchFace.className
                val logMessage = "[$count] $packageName / $className"
                WFLog.d(TAG, "runFor() : $logMessage")

                cleanUpCategoryPreviewPngFile(deviceID, watchFace.className)
                cleanUpAvailablePreviewPngFile(deviceID, watchFace.packageName, watchFace.className)
                cleanUpFavoritePreviewPngFiles(deviceID, watchFace.packageName, watchFace.className)
            }

            count > 0
        }

        if (isSuccessfullyRan) {
            WatchFacePreference.setCleanedUpPngFiles(context, deviceID, true)
        }
    }

}
