/*
 * Stores and reads app icons for each watch device as Base64 text files keyed by package and class
 * name. storeAppIconListToFile uses fileUtil to write an icon file for every entry, plus a
 * separate package-icon file when one is present. The read methods load the text back and decode
 * it to bytes, and the package-icon lookup falls back to the plain app icon when its file is
 * missing. deleteWatchAppsIcon removes both files for each listed app. File names come only from
 * the two get...FileName helpers, so writes, reads and deletes must keep using them to find the
 * same file.
 */
package com.samsung.android.companionservice.watchapps.utils

import android.content.Context
import android.util.Base64
import androidx.browser.trusted.c
import com.samsung.android.companionservice.aidl.watchapps.WatchAppIcon
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import unnamed.StringFormatter

class WatchAppIconProvider(private val fileUtil: WatchAppsFileUtils) {

    private val appIconFileNamePrefix = "WatchAppIcon_"
    private val appPackageIconFileNamePrefix = "WatchAppPackageIcon_"
    private val appIconFileNameExtension = ".png"

    fun storeAppIconListToFile(
        context: Context,
        deviceId: String,
        appIconList: List<WatchAppIcon>
    ): Boolean {
        LogHelper.logWrapped("[storeAppIconListToFile] for deviceId[", deviceId, "]", WALog, TAG)

        // Note: This last return statement is dependent on last item in the iteration. Can be fixed if required.
        var isFileCreateSuccessful: Boolean = false
        // An empty list skips the loop and returns false. Each write overwrites the flag: with
        // items A then B, a failed save for A and a successful one for B still give true. For the
        // last item, the result is the package-icon write when that icon is non-blank, otherwise
        // the app-icon write.
        for (appIcon in appIconList) {
            WALog.i(
                TAG,
                c.g(
                    "[storeAppIconListToFile] Saving icon for packageName: [",
                    appIcon.packageName,
                    "] className: [",
                    appIcon.className,
                    "]"
                )
            )
            isFileCreateSuccessful = fileUtil.saveJsonToFile(
                context,
                deviceId,
                getAppIconFileName(appIcon.packageName, appIcon.className),
                appIcon.icon
            )

            // A null or blank packageIcon writes nothing, so no package-icon file exists and reads
            // fall back to the app icon.
            if (appIcon.packageIcon.isNullOrBlank()) {
                WALog.i(
                    TAG,
                    c.g(
                        "[storeAppIconListToFile] No packageIcon found for packageName: [",
                        appIcon.packageName,
                        "] className: [",
                        appIcon.className,
                        "]"
                    )
                )
            } else {
                isFileCreateSuccessful = fileUtil.saveJsonToFile(
                    context,
                    deviceId,
                    getAppPackageIconFileName(appIcon.packageName, appIcon.className),
                    appIcon.packageIcon!!
                )
            }
        }
        return isFileCreateSuccessful
    }

    /**
     * Returns null when the icon file is missing or unreadable, or when its text is not valid
     * Base64; only the missing case is logged here.
     */
    fun getAppIconByteArray(
        context: Context, deviceId: String, packageName: String, className: String
    ): ByteArray? {
        val appIconJson =
            fileUtil.getJsonFromFile(context, deviceId, getAppIconFileName(packageName, className))

        return if (appIconJson != null) {
            getByteArrayFromString(appIconJson)
        } else {
            WALog.i(
                TAG,
                StringFormatter.newBuilder(
                    "[getAppIconByteArray] no app icon found deviceId[",
                    deviceId,
                    "] for packageName: [",
                    packageName,
                    "] className: ["
                ).append(className).append("]").toString()
            )
            null
        }
    }

    /**
     * The fallback to the app icon happens only when the package-icon file cannot be read; a file
     * that exists but fails to decode returns null without trying the app icon.
     */
    private fun getAppPackageIconByteArray(
        context: Context, deviceId: String, packageName: String, className: String
    ): ByteArray? {
        val appIconJson = fileUtil.getJsonFromFile(
            context, deviceId, getAppPackageIconFileName(packageName, className)
        )

        return if (appIconJson != null) {
            getByteArrayFromString(appIconJson)
        } else {
            getAppIconByteArray(context, deviceId, packageName, className)
        }
    }

    /**
     * Fetches the app package icon from the stored file.
     * Note: If the package icon is not available then the respective app icon is returned.
     */
    fun getAppPackageIconByteArray(
        context: Context, deviceId: String, watchApp: WatchAppModel?
    ): ByteArray? {
        // A null model, or a null package or class name, yields null without touching any file.
        return if (watchApp?.packageName != null && watchApp.className != null) {
            getAppPackageIconByteArray(
                context, deviceId, watchApp.packageName!!, watchApp.className!!
            )
        } else {
            WALog.i(
                TAG,
                c.g(
                    "[getAppPackageIconByteArray] no app packageIcon found for packageName: [",
                    watchApp?.packageName,
                    "] className: [",
                    watchApp?.className,
                    "]"
                )
            )

            null
        }
    }

    fun getAppIconByteArray(
        context: Context, deviceId: String, watchApp: WatchAppModel?
    ): ByteArray? {
        // Same null rules as the package-icon overload, but reads only the app icon, with no
        // fallback.
        return if (watchApp?.packageName != null && watchApp?.className != null) {
            getAppIconByteArray(context, deviceId, watchApp.packageName!!, watchApp.className!!)
        } else {
            WALog.i(
                TAG,
                c.g(
                    "[getAppIconByteArray] no app Icon found for packageName: [",
                    watchApp?.packageName,
                    "] className: [",
                    watchApp?.className,
                    "]"
                )
            )

            null
        }
    }

    /**
     * Null and empty lists are only logged. Each app's two files are deleted independently and
     * their results are ignored, so a missing package-icon file does not stop the app-icon
     * deletion.
     */
    fun deleteWatchAppsIcon(context: Context, deviceId: String, appsList: List<WatchAppModel>?) {
        WALog.i(TAG, "[deleteWatchAppIcon] appsList.size: [" + appsList?.size.toString() + "]")
        if (appsList.isNullOrEmpty()) {
            WALog.i(TAG, "[deleteWatchAppIcon] appsList isNullOrEmpty")
        } else {
            for (watchApp in appsList) {
                WALog.i(
                    TAG,
                    c.g(
                        "[deleteWatchAppIcon] deleting appIcon for packageName: [",
                        watchApp.packageName,
                        "] className: [",
                        watchApp.className,
                        "]"
                    )
                )
                deleteWatchAppIcon(context, deviceId, watchApp)
                deleteWatchAppPackageIcon(context, deviceId, watchApp)
            }
        }
    }

    /**
     * Apps with a null package or class name are skipped silently, since no file name can be built
     * for them.
     */
    private fun deleteWatchAppIcon(context: Context, deviceId: String, watchApp: WatchAppModel) {
        watchApp.packageName?.let { packageName ->
            watchApp.className?.let { className ->
                fileUtil.deleteFile(
                    context, deviceId, getAppIconFileName(packageName, className)
                )
            }
        }
    }

    private fun deleteWatchAppPackageIcon(
        context: Context, deviceId: String, watchApp: WatchAppModel
    ) {
        watchApp.packageName?.let { packageName ->
            watchApp.className?.let { className ->
                fileUtil.deleteFile(
                    context,
                    deviceId,
                    getAppPackageIconFileName(packageName, className)
                )
            }
        }
    }

    /**
     * Both helpers pass the prefix, package name, "_", class name and ".png" to c.g; the different
     * prefixes keep an app's icon and package-icon files apart in the same device directory.
     */
    private fun getAppIconFileName(packageName: String, className: String): String {
        return c.g(
            appIconFileNamePrefix, packageName, "_", className, appIconFileNameExtension
        )
    }

    private fun getAppPackageIconFileName(packageName: String, className: String): String {
        return c.g(
            appPackageIconFileNamePrefix, packageName, "_", className, appIconFileNameExtension
        )
    }

    /**
     * Base64.decode throws IllegalArgumentException on bad padding or characters; that and any
     * other exception is logged and mapped to null.
     */
    private fun getByteArrayFromString(jsonString: String): ByteArray? {
        return try {
            Base64.decode(jsonString, Base64.DEFAULT)
        } catch (e: Exception) {
            LogHelper.logWithValue("[getByteArrayFromString] exception: ", e.message, WALog, TAG)
            null
        }
    }

    /**
     * Declared last, but still set during construction, before any method can run and log with it.
     */
    private val TAG: String = "WatchAppIconProvider"
}
