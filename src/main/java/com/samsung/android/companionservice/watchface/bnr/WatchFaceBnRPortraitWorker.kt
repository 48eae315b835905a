/*
 * Backs up or restores the Portrait watch-face files for one favorite id between a gallery folder
 * and a backup folder under gmfolderPath. doWork applies the same path selection and result codes
 * as the My Photo worker: it sets isBackup and the srcPath and targetPath fields, then passes the
 * target to backupResource or restoreResource. copyFile does not read those fields; it rebuilds
 * source and destination from inputData through getSrcPath and getDstPath. It copies each child
 * recursively unless the destination already exists. cleanUpTargetFolder empties an existing
 * target folder or creates a missing one.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchFaceBnRPortraitWorker(cont: Context, param: WorkerParameters) : WatchFaceBnRBaseWorker(cont, param) {
    private val TAG = "WatchFaceBnRPortraitWorker"
    /**
     * Set in doWork; the copy and cleanup overrides in this class do not read it.
     */
    var isBackup: Boolean = false
    internal var output : Data? = null
    internal var srcPath: String? = ""
    internal var targetPath: String? = ""

    private fun getBackupFolderPath(favoriteId: Int): String {
        return "backup${File.separator}com.samsung.android.watch.watchface.portrait${File.separator}${favoriteId}"
    }

    private fun getResourceFolderPath(favoriteId: Int):String {
        return "Gallery${File.separator}Portrait${File.separator}id_${favoriteId}"
    }

    /**
     * Built from the Data's path, backUp and favoriteId values; backup reads from the gallery
     * folder and restore from the backup folder, mirroring srcPath in doWork.
     */
    private fun getSrcPath(data: Data):String {
        val targetPath = data.path
        val isBackup = data.backUp
        val favId = data.favoriteId
        val folder = if (isBackup) getResourceFolderPath(favId)
            else getBackupFolderPath(favId)
        return targetPath + folder
    }

    /**
     * Reverse of getSrcPath, matching targetPath in doWork.
     */
    private fun getDstPath(data: Data):String {
        val targetPath = data.path
        val isBackup = data.backUp
        val favId = data.favoriteId
        val folder = if (isBackup) getBackupFolderPath(favId)
            else getResourceFolderPath(favId)
        return targetPath + folder
    }

    override fun cleanUpTargetFolder(targetPath: String):Boolean {
        WFLog.d(TAG, "cleanupTargetFolder : $targetPath")
        // An existing folder returns the deleteChildFiles result; a missing one returns whether
        // mkdirs created it, which is false if creation fails.
        val result = if (targetPath.isNotEmpty()) {
            val destFolder = File(targetPath)
            if (destFolder.exists()) {
                WatchFaceBnRUtil.deleteChildFiles(destFolder)
            } else {
                destFolder.mkdirs()
            }
        } else {
            WFLog.e(TAG, "cleanupTargetFolder : targetPath is Empty")
            false
        }
        return result
    }
    override fun copyFile(): Boolean {
        val srcFolderPath: String = getSrcPath(inputData)

        val fileList = WatchFaceFileUtil.getSubFiles(srcFolderPath)
        fileList.forEach { sourceFile ->
            WFLog.d("WfBnrWorkerBase", "copyFile1 srcPath :: $sourceFile")
            val dstPath = WatchFaceSharedUtil.separator(getDstPath(inputData)) + sourceFile.name // need to add file name at the end
            WFLog.d("WfBnrWorkerBase", "copyFile1 dstPath ::  $dstPath")

            // Existing destinations are skipped rather than overwritten, and copy results are not
            // checked, so the method returns true.
            if (!SharedFileUtils.isFileExists(dstPath)) {
                copyFileRecursively(sourceFile.absolutePath, dstPath)
            }
        }
        return true
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        val gmFolderPath = inputData.getString("gmfolderPath")
        val packageName = inputData.getString("packageName")
        val favoriteId = inputData.getInt("favoriteId", -1)
        isBackup = inputData.getBoolean("backup_status", false)

        try {
            WFLog.d(TAG, " WatchFaceBnRPortraitWorker doWork ${isBackup}");
            val resourceFolder = getResourceFolderPath(favoriteId)
            val backupFolder = getBackupFolderPath(favoriteId)

            // Backup copies gallery to backup and restore does the reverse; both paths are plain
            // concatenations onto gmfolderPath.
            srcPath = gmFolderPath + if (isBackup) resourceFolder else backupFolder
            targetPath = gmFolderPath + if (isBackup) backupFolder else resourceFolder

            WFLog.d(TAG, "srcPath ${srcPath}");
            WFLog.d(TAG, "targetPath ${targetPath}");

            val result: Int

            // A missing source gives 2, above zero, so the worker succeeds without copying.
            if (!SharedFileUtils.isFileExists(srcPath!!)) {
                // source folder missing
                result = 2
            } else {
                result = if (isBackup) backupResource(targetPath!!) else restoreResource(targetPath!!)
            }

             // packageName!! throws when the key is absent; the catch then has no package name and
             // fails with Data.EMPTY.
             output = setOutPutData(packageName!!, favoriteId, result, isBackup)
            if (result > 0) {
                Result.success()
            } else {
                Result.failure(output!!)
            }
        } catch (e: Exception) {
            WFLog.d(TAG, "WatchFaceBnRPortraitWorker Exception : ${e}")
            output = packageName?.let { setOutPutData(it, favoriteId, 0, isBackup) }
            Result.failure(output ?: Data.EMPTY)
        }
    }
}
