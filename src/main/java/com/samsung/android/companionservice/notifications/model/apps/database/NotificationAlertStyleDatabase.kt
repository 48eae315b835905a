/*
 * Stores one device's alert-style list as a Gson JSON array in a file named from its node id, and
 * uses a shared backup-and-restore file as well. load picks the source: the restore file when
 * asked, otherwise Smart Switch restore data if any exists for the device's MAC address, else the
 * per-device file. Blank or unparsable content yields an empty list, and a parse failure also
 * clears the per-device file.
 */
package com.samsung.android.companionservice.notifications.model.apps.database

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.samsung.android.companionservice.aidl.notifications.attribute.AlertStyle
import com.samsung.android.companionservice.notifications.define.data.DeviceId
import com.samsung.android.companionservice.notifications.utils.isExistSmartSwitchRestore
import com.samsung.android.companionservice.notifications.utils.readJson
import com.samsung.android.companionservice.notifications.utils.readJsonFromSmartSwitch
import com.samsung.android.companionservice.notifications.utils.saveJson
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.consant.notifications.DataItemConstants

class NotificationAlertStyleDatabase(val context: Context, val deviceId: DeviceId) {
    private val tag = "NotificationAlertStyleDatabase"

    /**
     * Example: node id abc gives abc_alertStyle.json.
     */
    private fun getFileName(): String {
        return "${deviceId.nodeId}_alertStyle.json"
    }

    private fun getBnRFileName(): String {
        return "bnr_noti_alertStyle.json"
    }

    private fun getPath(fromBackAndRestore: Boolean): String {
        return if (fromBackAndRestore) getBnRFileName() else getFileName()
    }

    private fun parse(jsonString: String?): ArrayList<AlertStyle> {
        if (jsonString.isNullOrEmpty()) {
            return arrayListOf()
        }

        NSLog.d(tag, "parse", jsonString.toString())

        return try {
            // The TypeToken keeps the ArrayList<AlertStyle> element type for Gson; the !! turns a
            // null result into an exception that the catch below handles.
            GsonBuilder().create().fromJson<ArrayList<AlertStyle>>(jsonString, object : TypeToken<ArrayList<AlertStyle>>() {}.type)!!
        } catch (e: Exception) {
            NSLog.e(tag, "parse", e.toString())
            // Resets only the per-device file, even when the bad text came from the backup or
            // Smart Switch file.
            resetJsonFile()
            arrayListOf()
        }
    }

    private fun loadAlertStyleFromSmartSwitch(): ArrayList<AlertStyle> {
        NSLog.enter(tag, "loadAlertStyleFromSmartSwitch")
        return parse(readJsonFromSmartSwitch(context, deviceId.macAddress, getBnRFileName()))
    }

    fun load(fromRestore: Boolean): ArrayList<AlertStyle> {
        return if (fromRestore) {
            loadAlertStyle(true)
        } else if (isExistSmartSwitchRestore(context, deviceId.macAddress, getBnRFileName())) {
            loadAlertStyleFromSmartSwitch()
        } else {
            loadAlertStyle()
        }
    }

    private fun loadAlertStyle(fromRestore: Boolean = false): ArrayList<AlertStyle> {
        NSLog.i(tag, "loadAlertStyle", if (fromRestore) "fromRestore" else ">>> Enter <<<")
        return parse(readJson(context, getPath(fromRestore), fromRestore))
    }

    fun resetJsonFile() {
        NSLog.enter(tag, "resetJsonFile")
        // Writes an empty string with no saving type, unlike save.
        saveJson(context, getPath(false), "", deviceId)
    }

    fun save(alertStyles: ArrayList<AlertStyle>, fromPreparingBackUp: Boolean = false) {
        NSLog.i(tag, "save", if (fromPreparingBackUp) "fromPreparingBackUp" else ">>> Enter <<<")
        // An empty list writes nothing, so the file keeps its previous content.
        if (alertStyles.isNotEmpty()) {
            val saveData = GsonBuilder().create().toJson(alertStyles)
            if (saveData.isNotEmpty()) {
                saveJson(
                    context,
                    getPath(fromPreparingBackUp),
                    saveData,
                    deviceId,
                    DataItemConstants.SavingType.APPS_ALERT_STYLE
                )
            }
        }
    }
}
