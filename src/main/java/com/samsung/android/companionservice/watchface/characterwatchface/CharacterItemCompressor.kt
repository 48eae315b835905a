package com.samsung.android.companionservice.watchface.characterwatchface

import com.samsung.android.companionapps.message.common.util.FileUtils
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.utils.Compress
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils

/**
 * Abstract class for Character Item Compressor.
 */
abstract class CharacterItemCompressor() {

    companion object {
        private const val TAG = "CharacterContentItemCompressor"
        private const val AR_TAG = "[AR_WF]_"
    }

    /**
     * Deletes any earlier archive, copies the content folder into the resource folder, then zips
     * the resource folder into targetZipPath. Returns false if the copy or the compression fails,
     * or an exception is thrown.
     */
    fun compress(deleteTempFolder: Boolean): Boolean {
        WFLog.d(TAG, AR_TAG, "compress $deleteTempFolder")
        val contentFolderPath: String = contentFolderPath
        val resourceFolderPath: String = resourceFolderPath
        val zipFile: String = targetZipPath
        WFLog.d(TAG, "compress zipFile : $zipFile")
        // Removing the old archive first keeps a zip from an earlier run from standing in for this
        // one.
        SharedFileUtils.deleteFile(zipFile)
        var result = SharedFileUtils.copyFolderForFiles(contentFolderPath, resourceFolderPath)
        LogHelper.logBoolean("compress copyFolder ", TAG, result)
        if (result) {
            try {
                // The result also reflects the compression step; a failed compression makes it false
                result = Compress(zipFile, resourceFolderPath).compress()
                if (result && deleteTempFolder) {
                    // The temporary folder is kept whenever compression fails, even if deletion
                    // was requested.
                    FileUtils.deleteDir(resourceFolderPath)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                result = false
            }
        }
        return result
    }

    abstract val contentFolderPath: String

    abstract val resourceFolderPath: String

    abstract val targetZipPath: String
}
