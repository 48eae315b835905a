/*
 * Backs up or restores the on-disk resources of one watch face class as a zip archive, running as
 * a WorkManager coroutine worker. doWork reads the input data and sets path, srcPath and
 * targetPath. It then calls backupResource, which runs copyFile and then zipFile, or
 * restoreResource, which unzips. The helpers read those fields, so they only work after doWork has
 * set them. Backup copies selected files from the package folder into backup/<className> and zips
 * that folder; restore unzips backup/<className>.zip back under the package folder. Each outcome
 * is reported as an integer code through setOutPutData.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.utils.Compress
import com.samsung.android.companionservice.watchface.util.Decompress
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class WatchFaceBnRListZipWorker(cont: Context, param: WorkerParameters):
    WatchFaceBnRBaseWorker(cont, param) {

    private val logTag: String = TAG
    /**
     * Set on each run from the backup_status input. It swaps the roles of srcPath and targetPath
     * and decides which form of the source isSourceExist checks.
     */
    var isBackup: Boolean = false
    /**
     * Result data from setOutPutData for the latest run; it is also what Result.Failure carries.
     */
    internal var output: Data? = null
    internal var srcPath: String = ""
    internal var targetPath: String = ""
    internal var path: String = ""

    private fun getSourcePath() : String {
        return srcPath
    }

    /**
     * Returns -3 if copying fails, -4 if zipping fails and 1 when both succeed. zipFile only runs
     * after copyFile succeeds because it compresses the folder that copyFile filled.
     */
    private fun backupResource(): Int {
        if(!copyFile()) return -3
        if(!zipFile()) return -4

        return 1
    }

    private fun isSourceExist(): Boolean {
        // For backup the source is the resource folder at srcPath itself; for restore it is the
        // archive srcPath.zip. The same field is therefore checked in two forms.
        return (isBackup && SharedFileUtils.isFileExists(srcPath)) || (!isBackup && SharedFileUtils.isFileExists(zipPath(srcPath)))
    }

    private fun restoreResource(): Int {
        val src : String = zipPath(srcPath)
        // The trailing slash is removed first so lastIndexOf finds the separator before the last
        // segment, e.g. "/gm/pkg/cls/" gives the parent "/gm/pkg". A path with no "/" makes
        // substring throw, and doWork's catch turns that into code 0.
        val tempTarget : String = targetPath.removeSuffix("/")
        // unzip into the parent folder of the target path
        val target : String = tempTarget.substring( 0, tempTarget.lastIndexOf("/") )

        LogHelper.logWithPrefix("restoreResource a1 : " , src , logTag )
        WFLog.d(logTag, "restoreResource a2: " + target + "")

        if(Decompress.unzip(src, target)) {
            WFLog.d(logTag, "restoreResource success")
            return 1
        }

        WFLog.d(logTag, "restoreResource failed")
        return -7
    }

    private fun zipPath(filePath: String) = "$filePath.zip"

    /**
     * Scans srcPath for folders whose names start with ID. For each non-empty one it creates
     * targetPath/<name> and copies only entries ending in result.xml, entries containing
     * customize_preview, or a folder named galleryFolder. Folders are copied recursively and files
     * one by one, and everything else is skipped. Every shown path returns true, even when nothing
     * matched.
     */
    override fun copyFile(): Boolean {
        WFLog.d(logTag, "copyFile BNRList")
        val sourceSubFilePathList : List<File> = WatchFaceFileUtil.getSubFiles( getSourcePath() )
        WFLog.d(logTag, "copyFile sourceSubFilePathList : $sourceSubFilePathList")

        if(sourceSubFilePathList.isNotEmpty()) {
            val zipDirEntry = ArrayList<File>()

            for (itemInSourceSubFilePathList: File in sourceSubFilePathList) {
                if (SharedFileUtils.isFolder( itemInSourceSubFilePathList.absolutePath )
                    && itemInSourceSubFilePathList.name.startsWith(ID)) {
                    zipDirEntry.add(itemInSourceSubFilePathList)
                }
            }

            if(zipDirEntry.isNotEmpty()) {
                for (file in zipDirEntry) {
                    val subFilesInIdFolder: List<File> =
                        WatchFaceFileUtil.getSubFiles( file.absolutePath )
                    WFLog.d(logTag, "copyFile  subFilesInIdFolder : $subFilesInIdFolder")

                    if (subFilesInIdFolder.isNotEmpty()) {
                        val tempTargetPath = targetPath + File.separator + file.name
                        WatchFaceSharedUtil.mkDirIsNotExist(tempTargetPath)
                        LogHelper.logWithPrefix("tempTargetPath " , tempTargetPath , logTag )
                        val copyable = ArrayList<File>()

                        for (fileInSubFilesInIdFolder : File in subFilesInIdFolder) {
                            if (fileInSubFilesInIdFolder.name.endsWith("result.xml") ||
                                fileInSubFilesInIdFolder.name.contains("customize_preview") ||
                                (SharedFileUtils.isFolder(fileInSubFilesInIdFolder.absolutePath)
                                        && fileInSubFilesInIdFolder.name.equals("galleryFolder"))
                            ) {
                                copyable.add(fileInSubFilesInIdFolder)
                            }
                        }

                        for (copiableFile: File in copyable) {
                            val backupTarget =
                                tempTargetPath + File.separator + copiableFile.name
                            WFLog.d(logTag, "copyFile >>>  $copiableFile : $backupTarget")

                            if (SharedFileUtils.isFolder(copiableFile.absolutePath)) {
                                copyFileRecursively( copiableFile.absolutePath , backupTarget )
                            } else {
                                copySpecificFile( copiableFile.absolutePath , backupTarget )
                            }
                        }
                    }
                }
            } else {
                WFLog.d(logTag, "copyFile zipDirEntry is null")
            }
        }

        WFLog.d(logTag, "copyFile end")
        return true
    }

    /**
     * Runs on Dispatchers.IO because every step touches files. The codes are -8 for a placeholder,
     * -9 for a class outside com.samsung.android.watch.watchface, 3 when the archive already
     * exists, 2 when the source is missing, 0 on an exception, and otherwise the backup or restore
     * code. Only codes at or below 0 give Result.Failure.
     */
    public override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val className = inputData.getString("className")
            var packagePath : String?
            WFLog.d(logTag,"  for $className ")
            isBackup = inputData.getBoolean("backup_status", false )
            val favoriteId = inputData.getInt("favoriteId", -1)

            if (isBackup) {
                packagePath = inputData.getString("packageName")
            } else {
                val tempPackageName = className!!
                // Restore derives the package by dropping the last dotted segment of the class
                // name, e.g. "a.b.c.Face" gives "a.b.c". Backup reads the package from the
                // packageName input instead.
                packagePath = tempPackageName.substring( 0 , tempPackageName.lastIndexOf('.') )
            }

            try {
                val tempPath = inputData.getString("gmfolderPath") ?: ""
                // path is prefixed to the relative folders below with no separator added, so the
                // joined paths only contain one here if gmfolderPath ends with a separator.
                path = tempPath

                val resourceFolder : String =
                    packagePath + File.separator + className
                val restoreFolder = "backup" + File.separator + className

                WFLog.d(logTag, "BNRList resourceFolder = $resourceFolder")
                WFLog.d(logTag, "BNRList backupFolder = $restoreFolder")

                // Backup reads from <path><package>/<className> and writes to
                // <path>backup/<className>. Restore swaps the two, and targetPath below mirrors
                // this choice.
                srcPath = if (isBackup) {
                    path + resourceFolder
                } else {
                    path + restoreFolder
                }

                if ( "_placeholder_" == className || (!className!!.startsWith("com.samsung.android.watch.watchface") )) {
                    if (!isBackup) {
                        // On restore, the skipped class's archive is deleted even though nothing
                        // is unpacked.
                        SharedFileUtils.deleteFile(srcPath + ".zip")
                    }
                    output = setOutPutData(
                        packagePath!!, favoriteId,
                        if ("_placeholder_" == className) -8
                            else -9, isBackup)
                    return@withContext Result.Success(output!!)
                }

                targetPath = path + if (isBackup) {
                    restoreFolder
                } else {
                    resourceFolder
                }

                WFLog.d(logTag, "BNRList srcPath = $srcPath")
                WFLog.d(logTag, "BNRList targetPath = $targetPath")

                // A backup whose archive already exists is not repeated and reports code 3 as a
                // success.
                if (isBackup && SharedFileUtils.isFileExists(zipPath(targetPath))) {
                    WFLog.d(logTag, "WfBnrListZipWorker target is Exist")
                    output = setOutPutData(packagePath!!, favoriteId, 3, isBackup)
                    return@withContext Result.Success()
                }

                val ret : Int = if (!isSourceExist()) {
                    WFLog.e(logTag, "WfBnrListZipWorker src File is not Exist")
                    2
                } else {
                    WFLog.d(logTag, "WfBnrListZipWorker copy work start")
                    if(isBackup) backupResource() else restoreResource()
                }

                output = setOutPutData(packagePath!!, favoriteId, ret, isBackup)

                // Positive codes count as success, including 2 for a missing source; only the
                // failure result carries the output data.
                if (ret <= 0)
                    Result.Failure( output!! )
                else
                    Result.Success()
            } catch (e: Exception) {
                WFLog.w(logTag, "WfBnrListZipWorker Exception : $e" )
                // When packagePath is null, no output can be built and Data.EMPTY is returned
                // instead.
                output = packagePath?.let { setOutPutData(it, favoriteId, 0, isBackup) }
                Result.Failure(output ?: Data.EMPTY)
            }
        }
    }

    /**
     * Compresses targetPath into targetPath.zip, then removes the folder. The result is false when
     * compression fails, and the folder is then kept; otherwise it reflects the deletion.
     */
    fun zipFile() : Boolean {
        WFLog.d(logTag, "zipFile BNRList")
        // backupPath is only logged; the archive is built from targetPath alone.
        val backupPath : String = path + "backup"
        val zipFilePath : String = zipPath(targetPath)
        val zipFolderPath : String = targetPath

        LogHelper.logWithPrefix("zipFile backupPath : " , backupPath , logTag )
        LogHelper.logWithPrefix("zipFile zipPath : " , zipFolderPath , logTag )
        WFLog.d(logTag, "zipFile zipFilePath : $zipFilePath")
        val compress = Compress(zipFilePath, zipFolderPath)

        val compressed = compress.compress()
        WFLog.w(logTag, "zipFile compress : $compressed" )
        if (!compressed) return false

        return WatchFaceSharedUtil.deleteDir(zipFolderPath)
    }

    companion object {
        const val TAG = "WatchFaceBnRListZipWorker"
        /**
         * Prefix a source subfolder's name must start with for copyFile to back it up.
         */
        private const val ID = "id"
    }
}
