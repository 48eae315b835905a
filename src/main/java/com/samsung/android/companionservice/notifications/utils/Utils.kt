/*
 * Builds AppDetail copies that carry notification history, turns null strings into empty ones, and
 * forms the notification subfolder paths used for Smart Switch backup and restore of each watch
 * macAddress. The path helpers return an empty string when the base path is unavailable.
 */
package com.samsung.android.companionservice.notifications.utils

import android.content.Context

import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.aidl.notifications.attribute.HistoryData
import com.samsung.android.companionservice.notifications.define.data.ReceivedNotificationCount
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.io.File

/**
 * Returns a copy of the matching source entry with historyData replaced, leaving the list's own
 * entry untouched, or null when no entry matches. Type 3 expects a ReceivedNotificationCount and
 * stores its count, and type 2 expects a ReceivedNotification and stores its timestamp. A target
 * of the wrong class throws ClassCastException.
 */
fun convertHistoryToAppDetail(
    source: ArrayList<AppDetail>,
    target: Any,
    type: Int
): AppDetail? {
    var packageName = ""
    val historyData = HistoryData(type) as HistoryData
    when(type) {
        3 -> {
            (target as ReceivedNotificationCount).let {
                packageName = it.packageName
                historyData.value = it.count.toLong()
            }
        }
        2 -> {
            (target as ReceivedNotification).let {
                packageName = it.packageName
                historyData.value = it.timestamp
            }
        }
    }
    var appDetail =
        source.firstOrNull { appDetail -> appDetail.packageName == packageName }
    appDetail?.let {
        appDetail = copyAppDetail(it)
        appDetail?.historyData = historyData
    }
    return appDetail
}

fun copyAppDetail(source: AppDetail) = AppDetail(
    source.packageName,
    source.name,
    source.mainSwitchAllowed,
    source.users,
    source.alertStyle,
    source.historyData,
    source.realPackageName,
    source.numberSyncStatus,
    source.subChannels,
)

/**
 * Always returns a non-null string; null becomes an empty one.
 */
fun emptyIfNull(string: String?) = if (string.isNullOrEmpty()) {
    ""
} else {
    string
}

/** The same, for the callers that call it on the string. */
@JvmName("emptyIfNullOf")
fun String?.emptyIfNull(): String = emptyIfNull(this)

/**
 * Creates the base directory with mkdir, one level only, if it is missing, then appends the
 * notification subfolder, which is not created here.
 */
fun getSmartSwitchBackUpFolderPath(context: Context, macAddress: String): String {
    var path = SharedCommonUtils.getBackUpPathForSmartSwitch(context, macAddress)
    if (path.isNullOrEmpty()) {
        NSLog.e("Utils", "getSmartSwitchBackUpPath", "Cannot get path.")
        path = ""
    } else {
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        path="$path${File.separator}notification"
    }
    return path
}

/**
 * If the restore folder cannot be resolved, the result is just the separator followed by fileName.
 */
fun getSmartSwitchRestoreFilePath(context: Context, macAddress: String, fileName: String): String {
    return "${getSmartSwitchRestoreFolderPath(context, macAddress)}${File.separator}$fileName"
}

private fun getSmartSwitchRestoreFolderPath(context: Context, macAddress: String): String {
    var path = SharedCommonUtils.getRestorePathForSmartSwitch(context, macAddress)
    if (path.isNullOrEmpty()) {
        NSLog.e("Utils", "getSmartSwitchRestorePath", "Cannot get path.")
        path = ""
    } else {
        path="$path${File.separator}notification"
    }
    return path
}

fun isExistSmartSwitchRestore(context: Context, macAddress: String, fileName: String): Boolean {
    return File(getSmartSwitchRestoreFilePath(context, macAddress, fileName)).exists()
}
