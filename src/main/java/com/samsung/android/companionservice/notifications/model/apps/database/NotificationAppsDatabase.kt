/*
 * Stores the per-device list of notification apps as JSON and loads it back, dropping entries that
 * no longer qualify. load picks a source by LoadType: the device's own file, the backup file (or
 * the Tizen XML backups when they exist), or a Smart Switch copy. Every source is parsed into an
 * App list and passed through checkValidApps, which returns a map keyed by packageName. On a
 * normal or watch-restore load, if validation dropped any entries, the smaller map is written back
 * through save. Preferences live in their own JSON file and use the same Gson setup.
 */
package com.samsung.android.companionservice.notifications.model.apps.database

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.samsung.android.companionservice.notifications.define.LoadType
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import com.samsung.android.companionservice.notifications.define.data.DeviceId
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.model.apps.database.entity.AppsPreference
import com.samsung.android.companionservice.notifications.model.apps.utils.NotiPackageUtil
import com.samsung.android.companionservice.notifications.model.apps.utils.checkInstalledApp
import com.samsung.android.companionservice.notifications.utils.CustomExclusionStrategy
import com.samsung.android.companionservice.notifications.utils.getWatchAppIcon
import com.samsung.android.companionservice.notifications.utils.isExistSmartSwitchRestore
import com.samsung.android.companionservice.notifications.utils.readJson
import com.samsung.android.companionservice.notifications.utils.readJsonFromSmartSwitch
import com.samsung.android.companionservice.notifications.utils.saveJson
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.consant.notifications.DataItemConstants

/**
 * Each instance serves one DeviceId: nodeId names its files and log tag, and macAddress locates
 * Smart Switch data and watch-app data.
 */
class NotificationAppsDatabase(val context: Context, val deviceId: DeviceId) {

    private val tag = "NotificationAppsDatabase::${deviceId.nodeId}"

    /**
     * An app is kept when it has a watch or companion app, or its package holds post permission
     * for its first user. It must also be outside the exclude list, and be either virtual or still
     * installed for at least one user. A LinkedHashMap keeps the input order, and a later entry
     * with the same packageName overwrites an earlier one. Null input gives an empty map.
     */
    private fun checkValidApps(loadApps: ArrayList<App>?): Map<String, App> {
        val checkValidApps = linkedMapOf<String, App>()

        loadApps?.forEach {
            try {
                // The permission check uses realPackageName when one is set, such as a Tizen call
                // entry mapped to the default dialer. The map key stays packageName.
                val packageName = if (it.realPackageName.isEmpty()) {
                    it.packageName
                }
                else {
                    it.realPackageName
                }

                // An empty users list throws here; the catch below then drops only that app and
                // the loop goes on.
                if (it.hasWatchAppOrCompanionApp() || NotiPackageUtil.hasPostPermission(context, packageName, it.users[0].userId)) {
                    if(PredefinedPackage.ExcludeApps.isExcludeApp(it.packageName)) {
                        NSLog.w(tag, "checkValidApps", "${it.packageName} is exclude app.")
                    }
                    else {
                        if (it.isVirtual()) {
                            checkValidApps[it.packageName] = it
                        }
                        else {
                            // checkInstalledApp returns the users who still have the package
                            // installed. When some are gone, the app's user list is narrowed in
                            // place, so the changed object is what goes into the map.
                            val validUsers = checkInstalledApp(context, it)
                            if (validUsers.size > 0) {
                                if (it.users.size != validUsers.size) {
                                    it.replaceAllUsers(validUsers)
                                }
                                checkValidApps[it.packageName] = it
                            }
                        }
                    }
                }
            }
            catch (e: Exception) {
                NSLog.e(tag, "checkValidApps", "exception occurred")
                e.printStackTrace()
            }
        }

        return checkValidApps
    }

    private fun getBnRFileName(): String {
        return "bnr_noti_apps.json"
    }

    private fun getFileName(): String {
        return "${deviceId.nodeId}_apps.json"
    }

    /**
     * true selects the shared backup file name, which is used both when restoring and when saving
     * a backup. false selects the per-device file.
     */
    private fun getPath(fromBackAndRestore: Boolean): String {
        return if (fromBackAndRestore) {
            getBnRFileName()
        }
        else {
            getFileName()
        }
    }

    private fun getPrefFileName(): String {
        return "${deviceId.nodeId}_apps_pref.json"
    }

    /**
     * A restore prefers the Tizen XML backups when the More file exists; otherwise it reads the
     * backup JSON.
     */
    private fun loadApps(fromRestore: Boolean = false): Map<String, App> {
        @Suppress("" + "KotlinConstantConditions")
        NSLog.i(tag, "loadApps", if (fromRestore) { "fromRestore" } else { ">>> Enter <<<" })

        val loadApps = if(fromRestore && checkRestoreFromTizen(context)) {
            restoreFromTizen()
        }
        else {
            parse(readJson(context, getPath(fromRestore), fromRestore), fromRestore)
        }

        val checkValidApps = checkValidApps(loadApps)
        NSLog.d(tag, "loadApps", "size: ${checkValidApps.size}")

        // The map is written back only when something was dropped, for example 12 loaded and 10
        // valid. save with its default flag writes to the per-device file, even when the data came
        // from the backup file.
        if (loadApps != null && loadApps.size != checkValidApps.size) {
            NSLog.d(tag, "loadApps", "New changes in apps. (${loadApps.size} -> ${checkValidApps.size})")
            save(checkValidApps)
        }

        return checkValidApps
    }

    /**
     * Smart Switch data is found by the device's macAddress and the backup file name. It is
     * validated but never written back here.
     */
    private fun loadAppsFromSmartSwitch(): Map<String, App> {
        val loadApps = parse(readJsonFromSmartSwitch(context, deviceId.macAddress, getBnRFileName()), true)
        val checkValidApps = checkValidApps(loadApps)
        NSLog.d(tag, "loadAppsFromSmartSwitch", "size: ${checkValidApps.size}")

        return checkValidApps
    }

    /**
     * Returns null for null or empty input and for unparseable JSON. When the device's own file
     * fails to parse outside a restore, resetJsonFile clears it, so the bad content is not read
     * again.
     */
    private fun parse(jsonString: String?, fromRestore: Boolean = false): ArrayList<App>? {
        var loadApps: ArrayList<App>? = null

        if (jsonString != null && jsonString.isNotEmpty()) {
            try {
                val builder = GsonBuilder()
                builder.setExclusionStrategies(CustomExclusionStrategy())
                loadApps = builder.create()
                    .fromJson<ArrayList<App>>(
                        jsonString,
                        object : TypeToken<ArrayList<App>>() {}.type
                    )
                NSLog.e(tag, "parse", "apps size : ${loadApps.size}")
            } catch (e: Exception) {
                NSLog.e(tag, "parse", e.toString())
                if (!fromRestore) resetJsonFile()
            }
        }
        return loadApps
    }

    /**
     * Merges the Alert, Normal and More backups into one list, then folds in the watch apps. A
     * watch entry with no matching package is added as it is. A matching app without a watch app
     * either gets a companion icon for user 0 or gains the watch entry's first user. A matching
     * app that already has one gets user 0 flagged as a watch app.
     */
    private fun restoreFromTizen(): ArrayList<App> {
        NSLog.enter(tag, "restoreFromTizen")

        val userApps: ArrayList<App> = arrayListOf()

        TizenBackUpFile.getAllFilePathWithoutWatchApp().forEach {
            val backupUserApps = parsingAppsFromXml(context, it, deviceId.macAddress)
            if (backupUserApps.isNotEmpty()) {
                userApps.addAll(backupUserApps)
            }
        }

        val tizenWatch = TizenBackUpFile.getFilePath(TizenBackUpFile.Watch)
        val watchApps = parsingAppsFromXml(context, tizenWatch, deviceId.macAddress)

        if (watchApps.isNotEmpty()) {
            watchApps.forEach { watchApp ->
                val app = userApps.firstOrNull { it.packageName == watchApp.packageName }

                app.let {
                    if (it == null) {
                        userApps.add(watchApp)
                    }
                    else {
                        if (!it.hasWatchApp()) {
                            if (it.hasUser(0)) {
                                it.setCompanion(0, getWatchAppIcon(deviceId.macAddress, watchApp.packageName))
                            }
                            else {
                                it.addUser(watchApp.users[0])
                            }
                        }
                        else {
                            it.getUser(0)?.isWatchApp = true
                        }
                    }
                }
            }
        }

        val combineSameApps: ArrayList<App> = combineSameApps(userApps)
        combineSameApps.forEach {
            NSLog.v(tag, "restoreFromTizen", it.toString())
        }

        // All Tizen backup files and the backup database are deleted, including the More file that
        // checkRestoreFromTizen tests for.
        removeTizenBackupFiles(context)

        return combineSameApps
    }

    fun isExistSmartSwitchRestore(): Boolean {
        return isExistSmartSwitchRestore(context, deviceId.macAddress, getBnRFileName())
    }

    /**
     * RestoreFromWatch and RestoreFromSmartSwitch are the two restore sources; every other
     * LoadType reads the device's own file.
     */
    fun load(type: LoadType): Map<String, App> {
        return when (type) {
            LoadType.RestoreFromWatch -> {
                loadApps(true)
            }
            LoadType.RestoreFromSmartSwitch -> {
                loadAppsFromSmartSwitch()
            }
            else -> {
                loadApps()
            }
        }
    }

    /**
     * Returns a default AppsPreference when the file is empty. A malformed file is not caught
     * here, so Gson's exception reaches the caller.
     */
    fun loadAppsPreference(): AppsPreference {
        var appsPreference = AppsPreference()

        val json = readJson(context, getPrefFileName())
        if(json.isNotEmpty()) {
            val type = object : TypeToken<AppsPreference>() {}.type
            val builder = GsonBuilder()
            builder.setExclusionStrategies(CustomExclusionStrategy())
            appsPreference = builder.create().fromJson(json, type)
        }

        return appsPreference
    }

    /**
     * Writes an empty string to the device's own file, never to the backup file; parse then treats
     * that file as holding no data.
     */
    fun resetJsonFile() {
        NSLog.enter(tag, "resetJsonFile")
        saveJson(context, getPath(false),"", deviceId)
    }

    /**
     * Calls on the same instance run one at a time. An empty map writes nothing, so the stored
     * file keeps its previous content. With fromPreparingBackUp set, the list goes to the backup
     * file name and each entry is logged.
     */
    @Synchronized
    fun save(apps: Map<String, App>, fromPreparingBackUp: Boolean = false) {
        @Suppress("" + "KotlinConstantConditions")
        NSLog.i(tag, "save", if (fromPreparingBackUp) "fromPreparingBackUp" else ">>> Enter <<<")

        if(apps.isNotEmpty()) {
            val builder = GsonBuilder()
            builder.setExclusionStrategies(CustomExclusionStrategy())
            // Only the values are stored, as a JSON array; on load the keys are rebuilt from
            // packageName.
            val json = builder.create().toJson(apps.values.toList())
            if (json.isNotEmpty()) {
                saveJson(context, getPath(fromPreparingBackUp), json, deviceId, DataItemConstants.SavingType.APP_SETTINGS)
                if (fromPreparingBackUp) {
                    NSLog.d(tag, "save", "NOTI_BACKUP] LIST >> ")
                    apps.values.forEach {
                        NSLog.d(tag, "save", "$it")
                    }
                }
            }
        }
    }

    /**
     * Unlike save, this writes even a default preference object, and it is not synchronized.
     */
    fun saveAppsPreference(preference: AppsPreference) {
        val builder = GsonBuilder()
        builder.setExclusionStrategies(CustomExclusionStrategy())
        val json = builder.create().toJson(preference)
        NSLog.d(tag, "saveAppsPreference", json)

        if (json.isNotEmpty()) {
            saveJson(context, getPrefFileName(), json, deviceId, DataItemConstants.SavingType.APP_SETTINGS)
        }
    }
}
