/*
 * Copies a log archive out of another app's content provider into the internal log directory, then
 * asks that provider to delete its own copy. dumpGalaxyWearableLog runs on the IO dispatcher. It
 * resolves the target zip path and creates its parent directory, then streams the provider's data
 * into that file. The delete call is issued only after a successful copy. Any throwable in these
 * steps is logged and turned into false, so callers only ever see a Boolean.
 */
package com.samsung.android.companionservice.notificationbridge.log

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.gms.internal.wear_companion.zt
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A Logger to copy the log of GW
 */
internal class GalaxyWearableLogger {

    companion object {
        private val TAG = GalaxyWearableLogger::class.simpleName

        private const val GW_ZIP_FILE_NAME = "GW_LOG.zip"
        private const val GW_LOG_FILE_URI = "content://com.samsung.android.app.watchmanager.log/plugin"
        private const val GW_LOG_FILE_DELETE_URI = "content://com.samsung.android.app.watchmanager.log/plugin/delete"
    }

    @Throws(FileNotFoundException::class)
    private fun copyGalaxyWearableLogfile(context: Context?, appLogFile: File): Boolean {
        // A null context, null resolver or null stream falls through to false, while a URI the
        // provider cannot open throws FileNotFoundException, which dumpGalaxyWearableLog catches.
        context?.contentResolver?.openInputStream(Uri.parse(GW_LOG_FILE_URI))?.use { srcLogInStream ->
            appLogFile.outputStream().use { dstLogOutStream ->
                srcLogInStream.copyTo(dstLogOutStream, 8192)
            }

            LongLifeLogger.setFilePermissions(appLogFile)
            return true
        }
        return false
    }

    private fun createGalaxyWearableLogFile() : File {
        val gwLogZipFile = File(LongLifeLogger.internalGearLogDirectory, GW_ZIP_FILE_NAME)
        val gwLogZipFileDir = gwLogZipFile.parentFile
        if (gwLogZipFileDir != null && !gwLogZipFileDir.exists()) {
            gwLogZipFileDir.mkdirs()
        }

        return gwLogZipFile
    }

    private fun deleteGalaxyWearableLog(context: Context?) : Boolean {
        val result = context?.contentResolver?.delete(Uri.parse(GW_LOG_FILE_DELETE_URI), null, null)
        // Success means exactly one row reported deleted; null (no context) or any other count
        // gives false.
        return result != null && result == 1
    }

    suspend fun dumpGalaxyWearableLog(context: Context?) : Boolean {
        return withContext(context = Dispatchers.IO) {
            try {
                val logFile = createGalaxyWearableLogFile()
                val isSuccess = copyGalaxyWearableLogfile(context, logFile)
                // Deleting only after a successful copy keeps the provider's log when nothing was
                // written locally.
                if (isSuccess ) {
                    val isDeleted = deleteGalaxyWearableLog(context)
                    Log.e(TAG, "copyGalaxyWearableLog() deleted after copy ? $isDeleted")
                }

                zt.y("copyGalaxyWearableLog() done, result ? ", TAG, isSuccess)
                isSuccess
            } catch (ex: Throwable) {
                Log.e(TAG, "copyGalaxyWearableLog() exception : $ex")
                false
            }
        }
    }
}
