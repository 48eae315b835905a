/*
 * Converts a legacy Tizen notification-settings backup into NotificationSettings. The values come
 * from a SharedPreferences file, and a backup XML in the app's files directory overrides three of
 * them. The XML's existence is what marks a Tizen restore as pending. getTizenSettings builds the
 * result, and removeTizenBackupFile deletes both source files afterwards.
 */
package com.samsung.android.companionservice.notifications.model.settings.database

import android.content.Context

import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.notifications.utils.getEncryptionContext
import com.samsung.android.companionservice.notifications.utils.log.NSLog

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

import javax.xml.parsers.DocumentBuilderFactory

/**
 * SharedPreferences file name without extension. The on-disk path adds ".xml".
 */
const val TIZEN_BNR_PREF_FILE_NAME_SETTINGS: String = "bnr_NOTI_SETTINGS"
const val TIZEN_BNR_PREF_FILE_NAME_SETTINGS_XML: String = "notification_settings.xml"

/**
 * Only the XML file's presence is checked. Any exception counts as no restore.
 */
fun checkRestoreFromTizen(context: Context): Boolean = try {
    File(context.getTizenBackUpXmlFilePath()).exists()
}catch (exception:Exception){
    NSLog.w("TizenSettingsRestoreUtils", "checkRestoreFromTizen", exception.message)
    false
}

/**
 * A key missing from the preferences yields the TAG's defaultValue.
 */
private fun Context.getBooleanData(tag: TAG): Boolean =
    (getEncryptionContext(this).getSharedPreferences(
        TIZEN_BNR_PREF_FILE_NAME_SETTINGS,
        Context.MODE_PRIVATE
    ))
        .getBoolean(tag.key, tag.defaultValue)

/**
 * Builds the "files" directory beside the app data directory. If filesDir has no parent, it
 * returns "", so the XML path becomes just the separator and the file name.
 */
private fun Context.getFilesPath() = getEncryptionContext(this).filesDir.parent?.let {
    "$it${File.separator}files"
}?:""

/**
 * The "shared_prefs" directory, where Android keeps SharedPreferences XML files.
 */
private fun Context.getPreferencePath() = getEncryptionContext(this).filesDir.parent?.let {
    "$it${File.separator}shared_prefs"
}?:""

private fun Context.getTizenBackUpPrefFilePath() =
    "${getPreferencePath()}${File.separator}$TIZEN_BNR_PREF_FILE_NAME_SETTINGS.xml"

private fun Context.getTizenBackUpXmlFilePath() =
    "${getFilesPath()}${File.separator}$TIZEN_BNR_PREF_FILE_NAME_SETTINGS_XML"

/**
 * Starts from a default NotificationSettings. Preference values are applied, the XML overrides
 * three of them, and indicator and read-aloud are copied from data.
 */
fun getTizenSettings(context: Context, data: NotificationSettings?): NotificationSettings {
    val companionServiceSettings = NotificationSettings()

    var showWhileUsingPhone = context.getBooleanData(TAG.SHOW_WHILE_USING_PHONE)
    var muteConnectedPhone  = context.getBooleanData(TAG.MUTE_CONNECTED_PHONE)
    var turnOnScreen        = context.getBooleanData(TAG.TURN_ON_SCREEN)
    val showDetails         = context.getBooleanData(TAG.SHOW_WITH_DETAILS)

    NSLog.d("TizenSettingsRestoreUtils", "getTizenSettings", "fromPref. " +
            "showWhileUsingPhone: $showWhileUsingPhone, " +
            "muteConnectedPhone: $muteConnectedPhone, " +
            "turnOnScreen: $turnOnScreen, " +
            "showWithDetails: $showDetails")

    // Values found in the Tizen backup XML take precedence over the preference values.
    try {
        val check = File(context.getTizenBackUpXmlFilePath())
        if (check.exists()) {
            val file = BufferedInputStream(
                FileInputStream(check)
            )

            // use closes the stream even when parsing throws.
            val isDocument = file.use { stream ->
                DocumentBuilderFactory.newInstance().apply {
                    // External DTDs and entities of the backup file are not loaded.
                    runCatching { setFeature("http://xml.org/sax/features/external-general-entities", false) }
                    runCatching { setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
                    runCatching { setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
                }
                    .newDocumentBuilder()
                    .parse(stream, null)
            }

            // item(0) is null when the element is missing, and the exception is caught below. For
            // example, a missing SILENT_PHONE_ALERT keeps the preference values for mute and
            // turnOnScreen, but showWhileUsingPhone already holds the XML value.
            showWhileUsingPhone = isDocument.getElementsByTagName("SHOW_WHILE_USING_PHONE")
                .item(0).textContent == "true"
            NSLog.d("TizenSettingsRestoreUtils", "getTizenSettings", "showWhileUsingPhone: $showWhileUsingPhone")

            muteConnectedPhone = isDocument.getElementsByTagName("SILENT_PHONE_ALERT")
                .item(0).textContent == "true"
            NSLog.d("TizenSettingsRestoreUtils", "getTizenSettings", "muteConnectedPhone: $muteConnectedPhone")

            turnOnScreen = isDocument.getElementsByTagName("SCREEN_ONOFF")
                .item(0).textContent == "true"
            NSLog.d("TizenSettingsRestoreUtils", "getTizenSettings", "turnOnScreen: $turnOnScreen")
        }
    } catch (exception:Exception){
        NSLog.w("TizenSettingsRestoreUtils", "getTizenSettings", exception.message)
    }

    // The value is inverted: showWhileUsingPhone=true stores whenPhoneNotInUse=false.
    companionServiceSettings.showPhoneNotificationsOnWatch.whenPhoneNotInUse = !showWhileUsingPhone
    companionServiceSettings.muteNotificationsOnPhone = muteConnectedPhone
    companionServiceSettings.advancedSettings.turnOnScreen = turnOnScreen
    // With null data, indicator and read-aloud keep the NotificationSettings defaults.
    if (data != null) {
        companionServiceSettings.advancedSettings.indicator = data.advancedSettings.indicator
        companionServiceSettings.advancedSettings.readNotificationAloud =
            data.advancedSettings.readNotificationAloud
    }
    // turnOnNewApps and showWithDetails come from the preferences only, never from the XML.
    companionServiceSettings.advancedSettings.turnOnNewApps = context.getBooleanData(TAG.TURN_ON_FOR_NEW_APPS)
    companionServiceSettings.advancedSettings.showWithDetails = showDetails

    return companionServiceSettings
}

/**
 * Deletes the preference file and then the XML file, and logs any exception instead of throwing.
 */
fun removeTizenBackupFile(context: Context) = try {
    var result = false
    File(context.getTizenBackUpPrefFilePath()).let { file ->
        result = if (file.exists()) file.delete() else false
        NSLog.v("TizenSettingsRestoreUtils", "removeTizenBackupFile", "result: $result, path: ${file.path}")
    }

    // When the XML file is missing, the previous result is logged again.
    File(context.getTizenBackUpXmlFilePath()).let { file ->
        result = if (file.exists()) file.delete() else result
        NSLog.v("TizenSettingsRestoreUtils", "removeTizenBackupFile", "result: $result, path: ${file.path}")
    }
}catch (exception:Exception){
    NSLog.w("TizenSettingsRestoreUtils", "removeTizenBackupFile", exception.message)
}
