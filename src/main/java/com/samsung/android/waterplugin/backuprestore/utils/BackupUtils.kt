package com.samsung.android.waterplugin.backuprestore.utils

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.BackupUtils as CompanionBackupUtils

/**
 * The backup screens' reading of the watch's backup lists (into this package's item types) and
 * the texts they show for items and sizes, which are the same as the companion service's own
 * backup screens show.
 */
object BackupUtils {

    /** The items of one backup; items after a malformed one are dropped. */
    @JvmStatic
    fun getBackupItemsFromJSON(jsonStringToParse: String?): List<BackupItem> {
        val items = ArrayList<BackupItem>()
        try {
            val array = JSONArray(jsonStringToParse)
            for (i in 0 until array.length()) {
                items.add(BackupItem.getBackupItem(array[i] as JSONObject))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return items
    }

    /** The watches that have backups to delete; entries after a malformed one are dropped. */
    @JvmStatic
    fun getDeleteDeviceListFromJSON(jsonStringToParse: String?): List<DeleteDeviceItem> {
        val devices = ArrayList<DeleteDeviceItem>()
        try {
            val array = JSONArray(jsonStringToParse)
            for (i in 0 until array.length()) {
                devices.add(DeleteDeviceItem(array[i] as JSONObject))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return devices
    }

    @JvmStatic
    fun getBacupSizeString(sizeInBytes: Long): String = CompanionBackupUtils.getBacupSizeString(sizeInBytes)

    @JvmStatic
    fun getSSBackupSizeStringWithLocale(sizeInBytes: Long): String =
        CompanionBackupUtils.getSSBackupSizeStringWithLocale(sizeInBytes)

    /** The name to show for an item the watch names; unknown names are shown as received. */
    @JvmStatic
    fun getDisplayString(context: Context, textFromGear: String): String =
        CompanionBackupUtils.getDisplayString(context, textFromGear)

    @JvmStatic
    fun getDisplaySubTextForApp(context: Context, appNameFromGear: String, sizeText: String): String =
        CompanionBackupUtils.getDisplaySubTextForApp(context, appNameFromGear, sizeText)

    @JvmStatic
    fun isUSModel(): Boolean = BNRUtil.isUSModel()
}
