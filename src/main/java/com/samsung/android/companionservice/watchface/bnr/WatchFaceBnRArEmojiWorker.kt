/*
 * Backs up or restores the gallery files of one favorite, and the backup flag picks the direction.
 * doWork first sets srcPath, targetPath and comparePath from the input data. copyFile reads those
 * fields, so it must run after them. On restore, a zip file is copied only when its base name
 * matches a prefixed file in the gallery folder. Backup goes through the inherited backupResource.
 * A missing gallery folder returns code 2, which counts as success.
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

class WatchFaceBnRArEmojiWorker(cont: Context, param: WorkerParameters) : WatchFaceBnRBaseWorker(cont, param){
    /**
     * Holds the last output built, or null until doWork sets it.
     */
    internal var output: Data? = null

    companion object {
        private const val TAG = "WatchFaceBnRArEmojiWorker"
        private const val PREFIX = "avatarsticker"
    }
    internal var srcPath = ""
    internal var targetPath = ""
    internal var comparePath = ""
    private var isBackup:Boolean = false

    /**
     * Example: path "/g/", package "p", class "C" and id 3 give "/g/p/C/id_3/galleryFolder"; no
     * separator is added after path, so it must end with one.
     */
    private fun buildComparePath(path: String?, packageName: String?, className: String?, favoriteId: Int):String{
        val prefix = path  + packageName + File.separator + className + File.separator
        val galleryFolder = "id_".plus(favoriteId) + File.separator + "galleryFolder"

        return prefix + galleryFolder
    }

    private fun getComparePath(): String = comparePath

    private fun getSourcePath(): String = srcPath

    override fun copyFile():Boolean {
        WFLog.d(TAG, "copyFile Aremoji")
        val compareFiles = WatchFaceFileUtil.getSubFiles(getComparePath())
        val srcFiles = WatchFaceFileUtil.getSubFiles(getSourcePath())

        // An empty gallery or source folder fails the copy, which restoreResource turns into -3.
        if (compareFiles.isEmpty() || srcFiles.isEmpty())
            return false

        if(compareFiles.isNotEmpty())
        {
            // Gallery names act as a filter: a gallery file avatarsticker_1.png selects the source
            // file avatarsticker_1.zip.
            var result = compareFiles.filter { it.name.startsWith(PREFIX) }
            for(item in result)
            {
                var filtered = srcFiles.filter { it.nameWithoutExtension == item.nameWithoutExtension && it.name.endsWith(".zip") }
                for(file in filtered)
                {
                    WFLog.d(TAG, "copyFile1 srcPath $file")
                    val dstPath = buildTargetPath(file)
                    WFLog.d(TAG, "copyFile1 targetpath $dstPath")
                    // The first failed copy ends the loop and fails the whole copy, while files
                    // already copied stay in place.
                    if (!copySpecificFile(file.absolutePath, dstPath))
                        return false
                }
            }
        }

        return true
    }

    private fun buildTargetPath(item : File):String{
        return    targetPath + File.separator + item.name
    }

    /**
     * 1 marks a successful copy and -3 a failed one, and doWork passes either code to
     * setOutPutData.
     */
    private fun restoreResource() =
        if (copyFile()) 1 else -3

    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        val packageName = inputData.getString("packageName")
        val className = inputData.getString("className")
        val favoriteId = inputData.getInt("favoriteId", -1)
        isBackup = inputData.getBoolean("backup_status",false)

        try {
            WFLog.d(TAG, " WatchFaceBnRArEmojiWork dowork")
            val gmfolderPath = inputData.getString("gmfolderPath")!!
            // Restore reads from backup/<aremoji package>/<id>, while backup reads from the
            // package/class/id_ folder; targetPath is the mirror of this, and both append directly
            // to gmfolderPath.
            srcPath =  gmfolderPath + if(isBackup) packageName + File.separator + className + File.separator + "id_" + favoriteId else "backup" + File.separator + "com.samsung.android.watch.watchface.aremoji" + File.separator + favoriteId
            targetPath =  gmfolderPath + if(isBackup) "backup" + File.separator + "com.samsung.android.watch.watchface.aremoji" + File.separator + favoriteId else packageName + File.separator + className + File.separator + "id_" + favoriteId
            comparePath = buildComparePath(gmfolderPath, packageName, className, favoriteId)
            WFLog.d(TAG, " srcPath $srcPath")
            WFLog.d(TAG, " comparePath $comparePath")
            WFLog.d(TAG, " targetPath $targetPath")

            // comparePath is the same gallery folder in both directions, so when it is absent
            // neither mode does any work and both return code 2.
            val workResult = if (!SharedFileUtils.isFileExists(comparePath)) {
                2
            } else if (isBackup) backupResource(targetPath) else restoreResource()

            // packageName is forced non-null here; when it is missing, the resulting exception is
            // caught below.
            output = setOutPutData(packageName!!, favoriteId, workResult, isBackup)
            if (workResult <= 0) {
                Result.failure(output!!)
            } else {
                Result.success()
            }

        } catch (e: Exception) {
            WFLog.w(TAG, "WfAremojiWorker Exception : $e")
            // Without a package name no output can be built, so the failure carries empty data.
            output = packageName?.let { setOutPutData(it, favoriteId, 0, isBackup) }
            Result.failure(output ?: Data.EMPTY)
        }
    }
}
