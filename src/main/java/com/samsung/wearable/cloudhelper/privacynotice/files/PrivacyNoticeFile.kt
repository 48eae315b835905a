/*
 * Lays out privacy notice storage inside the app's internal files directory: a root folder holding
 * a download folder for the fetched zip and a files folder for its extracted contents. Every
 * directory getter rebuilds its path and creates the folder if it is absent, so no setup call is
 * needed first.
 */
package com.samsung.wearable.cloudhelper.privacynotice.files

import android.content.Context
import com.samsung.wearable.cloudhelper.CloudContext
import java.io.File

internal object PrivacyNoticeFile {
    const val PRIVACY_NOTICE_ZIP_NAME = "wearable_privacy_notice_files.zip"
    const val PRIVACY_NOTICE_MAP_TABLE_NAME = "wearable_privacy_notice_map_table.json"

    private const val ROOT_DIR_NAME: String = "privacy_notice"
    private const val DOWNLOAD_DIR_NAME: String = "download"
    private const val FILES_DIR_NAME: String = "files"


    class RootDir(context: Context) : File(context.filesDir.absolutePath + File.separator + ROOT_DIR_NAME) {
        init { makeDir(this) }
    }

    /**
     * mkdir creates one level only, so the parent must already exist; subfolders work because each
     * path goes through rootPath, which constructs RootDir and makes the root first.
     */
    private fun makeDir(file: File) : File {
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    private fun getPathFromFile(file: File) : String {
        return file.absolutePath + File.separator
    }

    private val rootPath: String
        get() = getPathFromFile(RootDir(CloudContext.get()))

    private val downloadDir: File
        get() = makeDir(File(rootPath + DOWNLOAD_DIR_NAME))

    internal val downloadPath: String
        get() = getPathFromFile(downloadDir)

    val filesDir: File
        get() = makeDir(File(rootPath + FILES_DIR_NAME))

    val filesPath: String
        get() = getPathFromFile(filesDir)

    internal val zipFile: File
        get() = File(downloadPath + PRIVACY_NOTICE_ZIP_NAME)

    val mapTableFile: File
        get() = File(filesPath + PRIVACY_NOTICE_MAP_TABLE_NAME)

    val mapTableString: String?
        get() = PrivacyNoticeFileParser.readText(mapTableFile)
}
