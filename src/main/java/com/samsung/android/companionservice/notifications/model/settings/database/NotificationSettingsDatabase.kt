/*
 * Stores one watch node's notification settings as JSON files. Plain loads and saves use a
 * per-node file, and backup and restore use a file name shared by all nodes. load picks the source
 * from LoadType. A watch restore prefers a legacy Tizen backup when its XML file exists and
 * otherwise reads the backup JSON. A Smart Switch restore reads by the node's MAC address. After a
 * restore parses successfully, the DND phone-sync value is pushed to SettingsCompanionLinker. All
 * reads pass through parse, and save serialises with Gson using the same exclusion strategy type.
 */
package com.samsung.android.companionservice.notifications.model.settings.database

import android.content.Context

import com.google.gson.GsonBuilder
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.notifications.define.LoadType
import com.samsung.android.companionservice.notifications.define.data.DeviceId
import com.samsung.android.companionservice.notifications.utils.CustomExclusionStrategy
import com.samsung.android.companionservice.notifications.utils.isExistSmartSwitchRestore
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.companionservice.notifications.utils.readJson
import com.samsung.android.companionservice.notifications.utils.readJsonFromSmartSwitch
import com.samsung.android.companionservice.notifications.utils.saveJson
import com.samsung.android.plugin.sharedlib.consant.notifications.DataItemConstants
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class NotificationSettingsDatabase(
    val context: Context,
    val deviceId: DeviceId
) {
    /**
     * The node id in the tag keeps log lines from different watches apart.
     */
    private val tag = "NotificationSettingsDatabase::${deviceId.nodeId}"

    private fun getBnRFileName() = "bnr_noti_settings.json"
    /**
     * For example, node id "abc" gives "abc_settings.json", while the backup name is the same for
     * every node.
     */
    private fun getFileName() = "${deviceId.nodeId}_settings.json"
    private fun getPath(fromBackAndRestore: Boolean) =
        if (fromBackAndRestore) getBnRFileName() else getFileName()

    /**
     * fromRestore=true reads the shared backup file, and false reads this node's own file.
     */
    private fun loadSettings(fromRestore: Boolean = false): NotificationSettings? {
        NSLog.i(tag, "loadSettings", "${if (fromRestore) "fromRestore" else ">>> Enter <<<"}")

        // The Tizen check comes first. While the XML exists, the JSON backup is not read at all.
        return if (fromRestore && checkRestoreFromTizen(context)){
            restoreFromTizen()
        }else {
            val jsonStr = readJson(context, getPath(fromRestore), fromRestore)
            parse(jsonStr, fromRestore)
        }
    }

    private fun loadSettingsFromSmartSwitch(): NotificationSettings? {
        NSLog.enter(tag, "loadSettingsFromSmartSwitch")
        return parse(readJsonFromSmartSwitch(context, deviceId.macAddress, getBnRFileName()), true)
    }

    /**
     * Returns null for a missing or empty string and for JSON that fails to parse.
     */
    @Suppress("SameParameterValue")
    private fun parse(jsonStr: String?, fromRestore: Boolean = false): NotificationSettings? =
        if (jsonStr.isNullOrEmpty()) {
            null
        } else {
            NSLog.d(tag, "parse", jsonStr)
            try {
                GsonBuilder()
                    .setExclusionStrategies(CustomExclusionStrategy(fromRestore))
                    .create()
                    .fromJson(jsonStr, NotificationSettings::class.java)
            } catch (e: Exception) {
                NSLog.e(tag, "parse", e.toString())
                // Empties this node's own file when it failed to parse, so the next plain load
                // returns null.
                if (!fromRestore) resetJsonFile()
                null
            }
        }

    /**
     * Reads the node's current settings first so getTizenSettings can carry over indicator and
     * read-aloud. It then deletes the Tizen files so later restores skip this path.
     */
    private fun restoreFromTizen(): NotificationSettings {
        NSLog.enter(tag, "restoreFromTizen")

        // This must stay false. Passing true would re-enter restoreFromTizen while the XML file
        // still exists.
        val data = loadSettings(false)
        val settings = getTizenSettings(context, data)
        NSLog.d(tag, "restoreFromTizen", settings.toString())

        removeTizenBackupFile(context)
        return settings
    }

    fun isExistSmartSwitchRestore(): Boolean{
        return isExistSmartSwitchRestore(context, deviceId.macAddress, getBnRFileName())
    }

    /**
     * The DND value is restored only when parsing returned settings, because ?.apply skips null.
     */
    fun load(type: LoadType): NotificationSettings? = when(type) {
        LoadType.RestoreFromWatch -> {
            loadSettings(true)?.apply {
                SettingsCompanionLinker.restoreDndPhoneSyncValue(deviceId.macAddress, dndSyncStatus)
            }
        }

        LoadType.RestoreFromSmartSwitch -> {
            loadSettingsFromSmartSwitch()?.apply {
                SettingsCompanionLinker.restoreDndPhoneSyncValue(deviceId.macAddress, dndSyncStatus)
            }
        }

        else -> {
            // Every other LoadType reads this node's own file.
            loadSettings()
        }
    }

    /**
     * Writing an empty string makes the next plain load return null through parse.
     */
    fun resetJsonFile() {
        NSLog.enter(tag, "resetJsonFile")
        saveJson(context, getPath(false), "", deviceId)
    }

    /**
     * fromPreparingBackUp selects the shared backup file instead of the node file.
     */
    fun save(settings: NotificationSettings, fromPreparingBackUp: Boolean = false) {
        NSLog.d(tag, "save", "${if (fromPreparingBackUp) "fromPreparingBackUp, $settings" else settings}")

        // The exclusion flag is true only when preparing a backup and the device supports DND
        // sync.
        val json = GsonBuilder()
            .setExclusionStrategies(
                CustomExclusionStrategy(
                    fromPreparingBackUp && SharedCommonUtils.isSupportSyncDoNotDisturb(context)
                )
            )
            .create()
            .toJson(settings)
        // Nothing is written when Gson produces an empty string.
        if (json.isNotEmpty())
            saveJson(context, 
                getPath(fromPreparingBackUp), json, deviceId,
                DataItemConstants.SavingType.COMMON_SETTINGS
            )
    }
}
