/*
 * Copies a favorite's files between a resource folder and a backup folder under the input's base
 * path, and the backup flag picks the direction. Subclasses override RESOURCE_FOLDER and
 * PACKAGE_NAME, which feed the inherited backupPath and resourcePath helpers. doWork runs on the
 * default dispatcher. It returns code 2 when the source folder is missing, and otherwise calls
 * work with the destination. Any code of zero or below, or any exception, becomes a failure with
 * output data.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class WatchFaceBnR2ndBaseWorker(cont: Context, param: WorkerParameters) :
    WatchFaceBnRBaseWorker(cont, param) {

    open val RESOURCE_FOLDER = ""
    open val PACKAGE_NAME: String = ""

    private fun getDstPath(data :Data) : String{
        // The destination is the backup path when backing up and the resource path when restoring;
        // getSrcPath is its exact mirror, so the two must change together.
        return data.path + File.separator.toString() + ( if(data.backUp ) backupPath(PACKAGE_NAME, data.favoriteId) else resourcePath(RESOURCE_FOLDER, data.favoriteId))
    }

    private fun getPackageName() : String
    {
        return inputData.getString("packageName") ?: PACKAGE_NAME
    }

    private fun getSrcPath(data : Data) : String{
        return data.path + File.separator.toString() + ( if(data.backUp) resourcePath(RESOURCE_FOLDER, data.favoriteId) else backupPath(PACKAGE_NAME, data.favoriteId))
    }

    /**
     * Each top-level source entry is copied only when nothing of that name exists at the
     * destination, so existing files are never overwritten; the method always returns true.
     */
    override fun copyFile(): Boolean {
        val srcfiles = WatchFaceFileUtil.getSubFiles(getSrcPath(inputData))

        for (srcFile in srcfiles) {

            WFLog.d("WfBnrWorkerBase", "copyFile1 srcPath :: $srcFile")
            val dstPath: String = getDstPath(inputData) + File.separator + srcFile.name
            WFLog.d("WfBnrWorkerBase", "copyFile1 dstPath ::  $dstPath")

            if (!SharedFileUtils.isFileExists(dstPath)) {
                copyFileRecursively(srcFile.absolutePath, dstPath)
            }
        }
        return true
    }


    override suspend fun doWork(): Result =  withContext(Dispatchers.Default){
        WFLog.d("WfBnrWorkerBase", " doWork")
        try {

            // A missing source folder yields 2, a positive code, so the job succeeds without
            // copying anything.
            var workResult = if (!SharedFileUtils.isFileExists(getSrcPath(inputData))) {
                2
            }
            else {
                work(getDstPath(inputData))

            }

           // Only codes of zero or below count as failure, and the code itself is passed into the
           // failure output.
           if (workResult <= 0) {
                Result.failure(setOutPutData(getPackageName(), inputData.favoriteId, workResult, inputData.backUp))
            } else {
                Result.success()
            }
        } catch (e: Exception) {
            WFLog.e("WfBnrWorkerBase", "Exception : $e")
            // Any exception is reported with code 0.
            Result.failure(setOutPutData(getPackageName(), inputData.favoriteId, 0, inputData.backUp))
        }
    }
}
