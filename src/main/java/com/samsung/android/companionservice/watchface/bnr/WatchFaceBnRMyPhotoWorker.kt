/*
 * Backs up or restores the My Photo watch-face images for one favorite id by copying between a
 * gallery folder and a backup folder under the given gmfolderPath. doWork reads the input keys and
 * uses backup_status to pick which folder is the source and which the target. It stores both in
 * the srcPath and targetPath fields, sets isBackup, then passes the target to backupResource or
 * restoreResource. The cleanUpTargetFolder and copyFile overrides read those fields, so they only
 * see the right paths and direction once doWork has set them. In backup, .gif files are handled
 * apart; in restore, a backup_ prefix is dropped from file names.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchFaceBnRMyPhotoWorker(cont: Context, param: WorkerParameters) : WatchFaceBnRBaseWorker(cont, param) {
    private val TAG = "WatchFaceBnRMyPhotoWorker"
    /**
     * Set from backup_status in doWork; it decides the direction taken in both cleanUpTargetFolder
     * and copyFile.
     */
    var isBackup: Boolean = false
    internal var output: Data? = null
    /**
     * Both paths start empty and are filled by doWork before backupResource or restoreResource
     * runs.
     */
    internal var srcPath: String? = ""
    internal var targetPath: String? = ""

    companion object {
        const val T4AG = "WatchFaceBnRMyPhotoWorker"
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        val gmFolderPath = inputData.getString("gmfolderPath")
        val packageName = inputData.getString("packageName")
        val favoriteId = inputData.getInt("favoriteId", -1)
        isBackup = inputData.getBoolean("backup_status", false)

        try {
            WFLog.d(TAG, " WatchFaceBnRMyPhotoWorker doWork ${isBackup}");
            val resourceFolder = getResourceFolderPath(favoriteId)
            val backupFolder = getBackupFolderPath(favoriteId)

            // Backup copies gallery to backup and restore does the reverse; e.g. gmfolderPath
            // "/g/" and favoriteId 3 in backup give srcPath "/g/Gallery/MyPhoto/id_3" and
            // targetPath "/g/backup/com.samsung.android.watch.watchface.myphoto/3" with a "/"
            // separator. Plain concatenation, so gmfolderPath must carry its own trailing
            // separator.
            srcPath = gmFolderPath + if (isBackup) resourceFolder else backupFolder
            targetPath = gmFolderPath + if (isBackup) backupFolder else resourceFolder

            WFLog.d(TAG, "srcPath ${srcPath}");
            WFLog.d(TAG, "targetPath ${targetPath}");

            val result: Int

            // A missing source yields 2, which is above zero, so the worker reports success with
            // nothing copied.
            if (!SharedFileUtils.isFileExists(srcPath!!)) {
                // source folder missing
                result = 2
            } else {
                result = if (isBackup) backupResource(targetPath!!) else restoreResource(targetPath!!)
            }

             // packageName!! throws when the key is absent; the catch then finds no package name
             // either and fails with Data.EMPTY.
             output = setOutPutData(packageName!!, favoriteId, result, isBackup)
            // A zero or negative result fails with output data. The exception path also fails with
            // output data when packageName is given.
            if (result > 0) {
                Result.success()
            } else {
                Result.failure(output!!)
            }
        } catch (e: Exception) {
            WFLog.d(TAG, "WfMyPhotoWorker Exception : ${e}")
            output = packageName?.let { setOutPutData(it, favoriteId, 0, isBackup) }
            Result.failure(output ?: Data.EMPTY)
        }
    }

    private fun getBackupFolderPath(favoriteId: Int): String {
        return "backup${File.separator}com.samsung.android.watch.watchface.myphoto${File.separator}${favoriteId}"
    }

    private fun getResourceFolderPath(favoriteId: Int): String {
        return "Gallery${File.separator}MyPhoto${File.separator}id_${favoriteId}"
    }

    /**
     * Throws if srcPath is null; before doWork runs it is still the empty string.
     */
    private fun getSourcePath(): String {
        LogHelper.log("getSourcePath ",srcPath, TAG)
        return srcPath!!
    }


    /**
     * Returns false for an empty path and the mkDirIsNotExist result for a missing folder.
     * Otherwise it returns true unless any child delete fails, and once false it stays false. In
     * backup, .gif children are kept, so GIFs already in the backup folder survive.
     */
    override fun cleanUpTargetFolder(targetPath: String):Boolean {
        WFLog.d(TAG, "Clean MyPhoto Data " + targetPath)
        var result = false
        if (targetPath.isNotEmpty()) {
            if (SharedFileUtils.isFileExists(targetPath)) {
                val targetFolder = WatchFaceFileUtil.getSubFiles(targetPath)
                result = true
                if (isBackup) {
                    targetFolder
                        .filterNot { it.name.endsWith(".gif")}
                        .forEach {
                            if (!SharedFileUtils.deleteFile(it.absolutePath) && result)
                                result = false
                            WFLog.w(TAG, "${it.name} deleted $result")
                        }
                } else {
                    targetFolder.forEach {
                        if (!SharedFileUtils.deleteFile(it.absolutePath) && result)
                            result = false
                        WFLog.w(TAG, "$it deleted $result")
                    }
                }
            } else {
                result = WatchFaceSharedUtil.mkDirIsNotExist(targetPath)
            }
        }
        return result
    }

    @Throws(IOException::class)
    override fun copyFile():Boolean {
        // With no children in the source folder nothing is copied and the method still returns
        // true.
        val fileList = WatchFaceFileUtil.getSubFiles(getSourcePath())
        if (fileList.isNotEmpty()) {
            var result = true
            if (isBackup) {
                fileList.forEach { sourceFile ->
                    val fileName = sourceFile.name
                    LogHelper.log("copyFile1 fileName ",fileName, TAG)
                    WFLog.d(TAG, "copyFile1 srcPath $sourceFile")
                    // The local name shadows the field, so the folder comes from this.targetPath.
                    val targetPath = "${this.targetPath!!}${File.separator}$fileName"
                    // A target that isAvailableGifFile accepts is left in place and counted as a
                    // success instead of being copied over; this pairs with the cleanup that keeps
                    // .gif files.
                    var tempRet = if (WatchFaceFunctionUtil.isAvailableGifFile(targetPath)) {
                        LogHelper.log("copyFile1 Backup Folder File has GIF File ",targetPath, TAG)
                        true
                    } else {
                        copySpecificFile(sourceFile.absolutePath, targetPath)
                    }
                    // result only moves from true to false and is only logged; the method returns
                    // true either way.
                    result = if (result && tempRet) true else false
                    LogHelper.log("copyFile1 targetPath ",targetPath, TAG)
                    WFLog.w(TAG, "FileBackup result : $result / ${sourceFile.name}")
                }
            } else {
                fileList.forEach { sourceFile ->
                    val targetPath = "${this.targetPath!!}${File.separator}" + sourceFile.name.removePrefix("backup_")
                    WFLog.d(TAG, "copyFile1 targetpath $targetPath")
                    if (!SharedFileUtils.isFileExists(targetPath)) {
                        val tempResult = copySpecificFile(sourceFile.absolutePath, targetPath)
                        WFLog.w(TAG, "FileRestore result : $tempResult / ${sourceFile.name}")
                    } else {
                        WFLog.w(TAG, "FileRestore Failed : Not Exist Path / $targetPath")
                    }
                }
            }
        }
        return true
    }
}
