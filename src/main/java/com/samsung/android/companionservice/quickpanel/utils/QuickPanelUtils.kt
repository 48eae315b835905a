/*
 * Handles the phone side of quick panel icons for one watch: reading its identifiers, deciding
 * whether its icons must be fetched, and extracting a downloaded zip into a per-device folder. The
 * download check and the extraction both use a folder named QuickPanelImg_ followed by the device
 * id. The check looks for it under the app's files directory, while the extraction puts it beside
 * the zip, so they meet only when the zip sits in that files directory.
 */
package com.samsung.android.companionservice.quickpanel.utils

import android.content.Context
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object QuickPanelUtils {
    private const val TAG = "QuickPanelUtils"

    /**
     * Returns whether the watch is usable, then its MAC and peer id; a null watch gives (false,
     * "", ""). For example, an empty MAC with peer id "abc" is still valid.
     */
    fun getDeviceInfo(device: Watch?): Triple<Boolean, String, String> {
        if(device == null) {
            QPLog.E(TAG, "getDeviceInfo()","Watch parameter is null")
            return Triple(false, "", "")
        }

        val deviceMac: String = device.macAddress.or("")
        val nodeId: String = device.peerId
        val isValidInfo: Boolean = (deviceMac.isNotEmpty() || nodeId.isNotEmpty())
        QPLog.D(TAG, "getDeviceInfo()","Watch parameters -> isValidInfo: $isValidInfo - deviceMac: $deviceMac - nodeId: $nodeId", nodeId)

        return Triple(isValidInfo, deviceMac, nodeId)
    }

    /**
     * Check to see if download request is needed
     */
    fun shouldRequestIconDownload(context: Context, items: List<QuickPanelGlobalItem>, deviceId: String): Boolean {
        val iconPath = File(context.applicationInfo.dataDir + "/files/QuickPanelImg_" + deviceId + File.separator)

        QPLog.D(TAG, "shouldRequestIconDownload()","Icon directory: ${iconPath.absolutePath}")
        // No folder means nothing was ever downloaded, so a request is needed.
        if (!iconPath.exists()) {
            QPLog.LI(TAG, "shouldRequestIconDownload()","Icons are not downloaded")
            return true
        }

        // Stops at the first missing icon; an existing folder with an empty item list yields
        // false.
        for (item in items) {
            // check if all provided items' icons are downloaded
            val imageName = item.imageName
            val targetFile = File(iconPath.absolutePath + File.separator + imageName)

            QPLog.D(TAG, "shouldRequestIconDownload()","Quick Panel iconPath: ${targetFile.absolutePath}")
            if (!targetFile.exists()) {
                QPLog.LI(TAG, "shouldRequestIconDownload()","Icon (" + imageName + ") is missing for " + item.itemName)
                return true
            }
        }

        QPLog.LI(TAG, "shouldRequestIconDownload()","All icons are available. No need to send download request.")
        return false
    }

    fun unZipFile(zipFile: File, deviceId: String): File {
        var fileInStream: ZipInputStream? = null
        var fileOutStream: FileOutputStream? = null

        try {
            QPLog.D(TAG, "unZipFile()","start...")
            // A zip with no parent path throws here, and the catch below logs and rethrows it.
            val imgDir = "${zipFile.parent!!}${File.separator}QuickPanelImg_${deviceId}"
            QPLog.D(TAG, "unZipFile()","Root Dir: $imgDir")

            val unCompressFolder: File = validateDirectory(imgDir)
            fileInStream = ZipInputStream(FileInputStream(zipFile.absoluteFile))
            var zipEntry: ZipEntry?
            while (fileInStream.nextEntry.also { zipEntry = it } != null) {
                val filePath = imgDir + File.separator + zipEntry!!.name
                val outputFile = File(filePath)
                QPLog.LI(TAG, "unZipFile()","outputFileLocation: $filePath")

                // skip entries that would resolve outside the target folder
                if (!outputFile.canonicalPath.startsWith(unCompressFolder.canonicalPath + File.separator)) {
                    // The separator appended in the check above keeps a sibling folder such as
                    // QuickPanelImg_ab2 from passing as inside QuickPanelImg_ab.
                    continue
                }

                if (zipEntry!!.isDirectory) {
                    validateDirectory(filePath)
                } else {
                    // An icon from an earlier download is replaced rather than appended to.
                    if (outputFile.exists()) {
                        outputFile.delete()
                        QPLog.LI(TAG, "unZipFile()","outputFile exists, deleting it")
                    }

                    fileOutStream = FileOutputStream(filePath)
                    // Copies one byte at a time until read returns -1 at the end of the current
                    // entry.
                    var data: Int = fileInStream.read()
                    while (data != -1) {
                        fileOutStream.write(data)
                        data = fileInStream.read()
                    }

                    fileInStream.closeEntry()
                    fileOutStream.close()
                    // Cleared so the catch block closes only a stream that is still open.
                    fileOutStream = null
                }
            }
            fileInStream.close()
            QPLog.D(TAG, "unZipFile()","end...")
            return unCompressFolder
        } catch (e: Exception) {
            // Files written before the failure stay on disk; the caller receives the exception
            // instead of a folder.
            QPLog.LE(TAG, "unZipFile()","Unzip failed!!!\n " + with(QPLog) { e.toStackTraceString() })
            e.printStackTrace()
            fileInStream?.close()
            fileOutStream?.close()
            throw e
        }
    }

    /**
     * Returns the File for dir whether or not it exists; if a plain file already has that path,
     * mkdirs creates nothing.
     */
    fun validateDirectory(dir: String): File {
        val file = File(dir)
        if (!file.isDirectory) {
            file.mkdirs()
        }
        return file
    }
}
