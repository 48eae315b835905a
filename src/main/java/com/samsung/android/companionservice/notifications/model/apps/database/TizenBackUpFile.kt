/*
 * Names the four Tizen notification backup XML files and builds each path as a leading separator
 * plus the file name, to be resolved against the encrypted files directory.
 */
package com.samsung.android.companionservice.notifications.model.apps.database

import java.io.File

enum class TizenBackUpFile(val fileName: String) {
    Alert("notification_alertnotifications.xml"), Normal("notification_normalnotifications.xml"), More("notification_morenotifications.xml"), Watch("notification_gearnotifications.xml");

    @Suppress("" + "MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Builds a new list on each call, so adding Watch here never changes what
         * getAllFilePathWithoutWatchApp returns later.
         */
        fun getAllFilePath(): ArrayList<String> {
            val paths = getAllFilePathWithoutWatchApp()
            paths.add(getFilePath(Watch))
            return paths
        }

        fun getAllFilePathWithoutWatchApp(): ArrayList<String> {
            return arrayListOf(getFilePath(Alert), getFilePath(Normal), getFilePath(More))
        }

        fun getFilePath(file: TizenBackUpFile): String {
            return "${File.separator}${file.fileName}"
        }
    }
}
