package com.samsung.android.companionservice.watchapps.utils

import java.io.File

/**
 * Factory class to create file objects
 */
class WatchAppsFileUtilFactory {
    /**
     * Only builds a path object; nothing is created on disk.
     */
    fun createFile(parent: File, child: String): File {
        return File(parent, child)
    }

    fun createFile(pathName: String): File = File(pathName)
}
