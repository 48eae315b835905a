/*
 * Base class for the WorkManager coroutine workers that back up and restore watch face resources.
 * The base doWork returns success without doing anything. The work, backupResource and
 * restoreResource methods run the same two steps: cleanUpTargetFolder empties or creates the
 * target folder, then the overridable copyFile runs, and the outcome becomes one of the integer
 * result codes in the companion object. The path helpers build relative backup and gallery paths
 * from a folder name and a favorite id. setOutPutData packs the package name, favorite id, reason
 * code and backup flag into a WorkManager Data object.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.io.IOException

open class WatchFaceBnRBaseWorker(cont: Context, param: WorkerParameters) : CoroutineWorker(cont, param) {

    /**
     * Set only by init, so it stays null until a caller invokes init.
     */
    var mContext: Context? = null

    companion object {
        const val TAG = "WfBnrWorkerBase"

        const val WF_RESOURCE_PACKAGE_NAME = "packageName"
        const val WF_RESOURCE_CLASS_NAME = "className"
        const val WF_RESOURCE_FAVORITE_ID = "favoriteId"
        const val REASON = "reason"
        const val BACKUP_STATUS = "backup_status"

        //result code
        const val RESULT_UNKNOWN_EXCEPTION = 0
        /**
         * Codes 1 to 3 are success or status results and negative codes name the step that failed.
         * These values are the keys of WatchFaceBnRConstants.OUTPUT_MAP, which has no text for
         * RESULT_IS_DWF or RESULT_IS_NOT_SAMSUNG_WATCH.
         */
        const val RESULT_SUCCESS = 1
        const val RESULT_SRC_NOT_EXIST = 2
        const val RESULT_BACKUP_ALREADY_EXIST = 3
        const val RESULT_CPY_FAILED = -3
        const val RESULT_ZIP_FAILED = -4
        const val RESULT_AVATAR_NOT_EXIST = -5
        const val RESULT_CLEANUP_FAILED = -6
        const val RESULT_UNZIP_FAILED = -7
        const val RESULT_IS_DWF = -8
        const val RESULT_IS_NOT_SAMSUNG_WATCH = -9

        //result code result.xml extension
        const val RESULT_EXTENSION = "result.xml"

        //backup data prefix
        const val BACKUP_PREFIX = "backup_"

        //each file paths
        const val ID = "id_"
        const val GM_FOLDER_PATH = "gmfolderPath"
        const val EMOJI_DATA_FOLDER = "galleryFolder"

        //each package name
        const val SAMSUNG_WATCHFACE = "com.samsung.android.watch.watchface"
        const val MYPHOTO_BACKUP_FOLDER = "com.samsung.android.watch.watchface.myphoto"
        const val AREMOJI_BACKUP_FOLDER = "com.samsung.android.watch.watchface.aremoji"

        //path
        const val GALLERY_FOLDER = "Gallery"
        const val BACKUP_FOLDER = "backup"
        const val MYPHOTO_FOLDER = "MyPhoto"
    }

    open fun init(context: Context) {
        mContext = context
    }

    override suspend fun doWork(): Result {
        return try {
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    /**
     * The base version does nothing and returns true.
     */
    open fun cleanUp() : Boolean {
        return true
    }

    @Throws(IOException::class)
    open fun work(path: String) : Int {
        WFLog.d(TAG, " work $path")
        if (!cleanUpTargetFolder(path)) {
            return RESULT_CLEANUP_FAILED
        }
        return if (copyFile()) RESULT_SUCCESS else RESULT_CPY_FAILED
    }

    open fun copyFileRecursively(source: String, target: String) {
        WatchFaceFileUtil.copyFileRecursively(source, target)
    }

    open fun copySpecificFile(source: String, target: String): Boolean {
        return WatchFaceFileUtil.copySpecificFile(source, target)
    }

    /**
     * With folder "MyPhoto" and favoriteId 5 on a '/' file system, the result is
     * "backup/MyPhoto/5/". The path ends with a separator, unlike resourcePath.
     */
    open fun backupPath(folder: String, favoriteId: Int): String {
        return BACKUP_FOLDER + File.separator + folder + File.separator + favoriteId + File.separator
    }

    /**
     * With folder "MyPhoto" and favoriteId 5, the result is "Gallery/MyPhoto/id_/5". ID becomes a
     * path segment of its own rather than a prefix of the id, and there is no trailing separator.
     */
    open fun resourcePath(folder: String, favoriteId: Int): String {
        return GALLERY_FOLDER + File.separator + folder +
                File.separator + ID + File.separator + favoriteId
    }

    @Throws(IOException::class)
    open fun copyFile() : Boolean { return true }

    /**
     * The values mix String, Int, Int and Boolean. Data.Builder.putAll stores each one under its
     * own type, so readers must fetch each key with the matching getter.
     */
    open fun setOutPutData(pn: String, fi: Int, reason: Int, isBackup: Boolean): Data {
        val keyValues = arrayOf(
            WF_RESOURCE_PACKAGE_NAME to pn,
            WF_RESOURCE_FAVORITE_ID to fi,
            REASON to reason,
            BACKUP_STATUS to isBackup
        )
        return Data.Builder().putAll(keyValues.toMap()).build()
    }

    @Throws(IOException::class)
    open fun backupResource(filePath: String) : Int {
        WFLog.d(TAG, " backupResource $filePath")
        if (!cleanUpTargetFolder(filePath)) {
            return RESULT_CLEANUP_FAILED
        }
        return if (copyFile()) RESULT_SUCCESS else RESULT_CPY_FAILED
    }

    @Throws(IOException::class)
    open fun restoreResource(filePath: String) : Int {
        WFLog.d(TAG, " restoreResource $filePath")
        if (!cleanUpTargetFolder(filePath)) {
            return RESULT_CLEANUP_FAILED
        }
        return if (copyFile()) RESULT_SUCCESS else RESULT_CPY_FAILED
    }

    /**
     * An empty path changes nothing and returns true. If the path exists, every sub file is
     * deleted and the loop continues after a failure, so the result is false if any deletion
     * failed. If the path is missing, a directory is created and the result is true.
     */
    open fun cleanUpTargetFolder(targetPath: String): Boolean {
        var success = true
        WFLog.d(TAG, "cleanupTargetFolder : $targetPath")
        if (targetPath.isNotEmpty()) {
            val isExists = SharedFileUtils.isFileExists(targetPath)
            if (isExists) {
                for (item in WatchFaceFileUtil.getSubFiles(targetPath)) {
                    val result = SharedFileUtils.deleteFile(item.absolutePath)
                    if (!result && success) {
                        success = false
                    }
                    // This logs the running success flag, not the result of deleting this item.
                    WFLog.w(TAG, "$item deleted $success")
                }
            } else {
                WatchFaceSharedUtil.mkDirIsNotExist(targetPath)
            }
        }
        return success
    }
}
