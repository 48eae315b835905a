/*
 * Reads notification app settings restored from a Tizen backup. Each XML file under the encrypted
 * files directory holds entry items whose package, marked and userid tags become an App with one
 * User. Virtual names such as messages or alarm are replaced by the first installed package of
 * that category, and excluded packages are skipped. Entries from the watch file are kept only when
 * the watch reports that app. combineSameApps merges duplicates of a package into one multi-user
 * app, and removeTizenBackupFiles deletes the XML files and the backup database.
 */
package com.samsung.android.companionservice.notifications.model.apps.database

import android.content.Context

import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import com.samsung.android.companionservice.notifications.define.alarmPackages
import com.samsung.android.companionservice.notifications.define.calendarPackages
import com.samsung.android.companionservice.notifications.define.emailPackages
import com.samsung.android.companionservice.notifications.define.getDefaultCallPackageName
import com.samsung.android.companionservice.notifications.define.messagePackages
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.utils.getEncryptionContext
import com.samsung.android.companionservice.notifications.utils.getWatchAppInfo
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Document
import org.w3c.dom.Element

const val TIZEN_VIRTUAL_MESSAGES = "messages"
const val TIZEN_VIRTUAL_CALENDAR = "calendar"
const val TIZEN_VIRTUAL_ALARM = "alarm"
const val TIZEN_VIRTUAL_EMAIL = "email"
const val TIZEN_BACK_UP_DB_FILE = "bnr_notiAppData.db"

/**
 * The More file alone signals a Tizen backup; an exception while resolving the path counts as no
 * backup.
 */
fun checkRestoreFromTizen(context: Context): Boolean {
    return try {
        val file = File(getEncryptionContext(context).filesDir.absoluteFile, TizenBackUpFile.getFilePath(TizenBackUpFile.More))
        file.exists()
    }
    catch (e: Exception) {
        NSLog.w("TizenAppsRestoreUtils", "checkRestoreFromTizen", e.message)
        false
    }
}

/**
 * Keeps the first App seen for each packageName. A later duplicate adds its first user to that App
 * unless the userId is already there. The returned list holds those first objects, now carrying
 * the merged users.
 */
fun combineSameApps(source: ArrayList<App>): ArrayList<App> {
    val apps = arrayListOf<App>()

    source.forEach {
        val app = apps.firstOrNull { a -> a.packageName == it.packageName }

        app.let { a ->
            if (a == null) {
                apps.add(it)
            }
            else if (!a.hasUser(it.users[0].userId)) {
                a.addUser(it.users[0])
            }
        }
    }

    // This pass walks source, not the result. Because the result reuses the first-seen objects,
    // every merged app is visited. Each multi-user app becomes allowed unless isAllUserBlocked
    // reports true, and its users are sorted by ascending userId, so 10 then 0 becomes 0, 10.
    source.forEach {
        if (it.hasMultiUser()) {
            if (!it.isAllUserBlocked()) {
                it.isAllowed = true
            }

            it.users.sortWith { u1, u2 ->
                u1.userId.compareTo(u2.userId)
            }
        }
    }

    return apps
}

/**
 * Returns the first installed package in the category's list, so list order sets priority. An
 * unknown name, or a category with nothing installed, gives null.
 */
private fun checkInstalledPackageNameForVirtual(context: Context, virtualPackage: String): String? {
    val packages = when (virtualPackage) {
        TIZEN_VIRTUAL_MESSAGES -> messagePackages
        TIZEN_VIRTUAL_CALENDAR -> calendarPackages
        TIZEN_VIRTUAL_ALARM -> alarmPackages
        TIZEN_VIRTUAL_EMAIL -> emailPackages
        else -> null
    }

    packages?.forEach {
        if (SharedCommonUtils.isPackageInstalledFromAllPackages(context, it)) {
            return it
        }
    }

    return null
}

/**
 * The index-th package, marked and userid elements are taken to belong to one entry. Returns null
 * for a virtual name with no installed match, an excluded package, a non-numeric userid or a
 * missing tag.
 */
private fun convertItemToApp(context: Context, root: Document, index: Int): App? {
    try {
        var tizenPackage = parseItem(root, index, "package")

        if (getTizenVirtualApps().contains(tizenPackage)) {
            tizenPackage = checkInstalledPackageNameForVirtual(context, tizenPackage) ?: return null
        }

        if(PredefinedPackage.ExcludeApps.isExcludeApp(tizenPackage)) {
            NSLog.v("TizenAppsRestoreUtils", "convertItemToApp", "$tizenPackage is exclude app.")
            return null
        }

        // Only the exact text true counts as allowed; the same flag goes on both the App and its
        // single user.
        val allowed = parseItem(root, index, "marked") == "true"
        val userId = parseItem(root, index, "userid").toInt()

        val users: ArrayList<User> = arrayListOf()
        users.add(User(userId, allowed))

        return App(tizenPackage, "", allowed, users).apply {
            // A Tizen call entry keeps call as packageName and sets realPackageName to the default
            // call app, which checkValidApps uses for its permission check.
            if (packageName == "call") {
                realPackageName = getDefaultCallPackageName(context)
            }
        }
    }
    catch (e: Exception) {
        NSLog.w("TizenAppsRestoreUtils", "convertItemToApp", e.message)
    }

    return null
}

/**
 * Resolves to the databases folder next to the encrypted files directory, or to an empty string
 * when filesDir has no parent.
 */
fun getDatabasePath(context: Context): String {
    return getEncryptionContext(context).filesDir.parent?.let {
        "${it}${File.separator}databases"
    } ?: ""
}

fun getTizenVirtualApps(): ArrayList<String> {
    return arrayListOf(TIZEN_VIRTUAL_ALARM, TIZEN_VIRTUAL_CALENDAR, TIZEN_VIRTUAL_EMAIL, TIZEN_VIRTUAL_MESSAGES)
}

/**
 * item(index) is null when there are fewer elements, and the cast then throws; callers rely on
 * their own catch.
 */
private fun parseItem(root: Document, index: Int, contents: String): String {
    return root.getElementsByTagName(contents).item(index).let {
        val element = it as Element
        element.textContent
    }
}

/**
 * path is relative to the encrypted files directory and begins with a separator taken from
 * TizenBackUpFile. A read or parse error is logged and the apps collected before it are returned,
 * possibly none. The stream is closed in every case.
 */
fun parsingAppsFromXml(context: Context, path: String, macAddress: String): ArrayList<App> {
    val file = File(getEncryptionContext(context).filesDir.absoluteFile, path)
    val apps: ArrayList<App> = arrayListOf()
    var inputStream: InputStream? = null

    try {
        inputStream = BufferedInputStream(FileInputStream(file))

        val factory = DocumentBuilderFactory.newInstance()
        // Backup files are plain lists; external DTDs and entities are not loaded and entity
        // references are not expanded
        factory.isExpandEntityReferences = false
        runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        runCatching { factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
        val parse = factory.newDocumentBuilder().parse(inputStream, null)
        val nodeList = parse.getElementsByTagName("entry")

        for (i in 0 until nodeList.length) {
            val app = convertItemToApp(context, parse, i)
            if (app != null) {
                // Entries from the watch backup are kept only when getWatchAppInfo finds the app
                // for this macAddress, and their user is then marked as a watch app.
                if (path.endsWith("notification_gearnotifications.xml")) {
                    val watch = getWatchAppInfo(macAddress, app.packageName)
                    if (watch != null) {
                        app.users[0].isWatchApp = true
                        apps.add(app)
                    }
                    else {
                        NSLog.w("TizenAppsRestoreUtils", "parsingAppsFromXml", "Not installed ${app.packageName}")
                    }
                }
                else {
                    apps.add(app)
                }
            }
        }
    }
    catch (e: Exception) {
        NSLog.w("TizenAppsRestoreUtils", "parsingAppsFromXml", e.message)
        e.printStackTrace()
    }
    finally {
        try {
            inputStream?.close()
        }
        catch (e: Exception) {
            NSLog.w("TizenAppsRestoreUtils", "parsingAppsFromXml", e.message)
            e.printStackTrace()
        }
    }

    return apps
}

/**
 * Each file is deleted only if it exists, and the result is logged. An exception stops the
 * remaining deletions and is not rethrown.
 */
fun removeTizenBackupFiles(context: Context) {
    try {
        TizenBackUpFile.getAllFilePath().forEach {
            var deleteResult = false
            val file = File(getEncryptionContext(context).filesDir.absoluteFile, it)
            if (file.exists()) {
                deleteResult = file.delete()
            }

            NSLog.v("TizenSettingsRestoreUtils", "removeTizenBackupFile", "result: $deleteResult, path: ${file.path}")
        }

        var deleteResult = false
        val dbFile = File(getDatabasePath(context) + File.separator + TIZEN_BACK_UP_DB_FILE)
        if (dbFile.exists()) {
            deleteResult = dbFile.delete()
        }

        NSLog.v("TizenSettingsRestoreUtils", "removeTizenBackupFile", "result: $deleteResult, path: ${dbFile.path}")
    }
    catch (e: Exception) {
        NSLog.w("TizenSettingsRestoreUtils", "removeTizenBackupFile", e.message)
    }
}
