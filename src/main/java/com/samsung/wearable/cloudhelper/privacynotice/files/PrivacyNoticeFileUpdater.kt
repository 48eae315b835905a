/*
 * Replaces the extracted privacy notice files with the contents of the downloaded zip. execute
 * deletes the whole files folder first, then unzips into it, and logs a failure instead of
 * throwing, so a failed unzip leaves the folder empty or partly filled.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import com.samsung.wearable.cloudhelper.privacynotice.util.PNLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.Enumeration
import java.util.zip.ZipFile

internal class PrivacyNoticeFileUpdater {
    companion object {
        val TAG = PrivacyNoticeFileUpdater::class.simpleName
    }

    private fun deleteExistFiles() {
        PrivacyNoticeFile.filesDir.deleteRecursively()
    }

    /**
     * Lets ZipFile.entries be iterated with a lambda by copying the Enumeration into a list first.
     */
    private inline fun <E> Enumeration<E>.forEach(action: (E) -> Unit) {
        Collections.list(this).forEach { action(it) }
    }

    @Throws(IOException::class)
    private fun unzip(zipFile: File, targetPath: String) {
        ZipFile(zipFile).use { zip ->
        zip.entries().forEach { entry ->
            if (entry.isDirectory) { return@forEach }
            // Entry names are resolved against the target; the trailing separator in the check
            // below also rejects sibling folders whose names start with the target's name.
            val outFile = File(targetPath, entry.name)
            // Skip entries that would resolve outside the target directory
            if (!outFile.canonicalPath.startsWith(File(targetPath).canonicalPath + File.separator)) { return@forEach }
            zip.getInputStream(entry).use { input ->
                FileOutputStream(outFile).use { it -> input.copyTo(it) }
            }
        }
        }
    }

    private fun unzipFiles() {
        try {
            val zipFile = PrivacyNoticeFile.zipFile
            // The filesDir getter recreates the folder that deleteExistFiles just removed, so the
            // unzip target exists.
            val targetPath = PrivacyNoticeFile.filesDir.absolutePath
            unzip(zipFile, targetPath)
            PNLog.d(TAG, "unzip success")
        } catch (e: Exception) {
            PNLog.d(TAG, "unzip fail : $e")
        }

    }

    internal fun execute() {
        deleteExistFiles()
        unzipFiles()
    }
}
