/*
 * Stores per-device notification state in SharedPreferences and works out which highlight, if any,
 * the notification settings screen should show. App switch status and its AppDetail are saved as
 * Gson JSON in one preferences file per device. saveAppSwitchStatusDataForMultipleApp writes them
 * together, each has its own reader, and removeAppSwitchStatusRelatedDataFromSharedPref clears
 * both. A second per-device file holds an Int introduction status. getHighlightType combines that
 * status with NotiHelpHelper's help check and supportSmartDeviceSelection to return one of the
 * HIGHLIGHT_ constants.
 */
package com.samsung.android.waterplugin.notifications.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.GsonBuilder
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.waterplugin.notifications.data.AppSwitchChangedStatus
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.view.help.detail.helper.NotiHelpHelper

const val APP_SWITCH_CHANGED_FROM_APP_DETAIL_PREF_NAME = "notiAppSwitchStatus"
const val APP_SWITCH_STATUS_CHANGED_KEY = "appSwitchStatus"
const val APP_DETAILS_KEY = "appDetailsKey"

// smart device selection keys
const val SMART_DEVICE_SELECTION_INTRODUCED_PREF_NAME = "smart_device_selection_introduced"
const val SMART_DEVICE_SELECTION_INTRODUCED_KEY = "smart_device_selection_introduced_key"

const val Tag = "SharedPrefutils"

/**
 * The HIGHLIGHT_ values serve both as the stored introduction status and as the result of
 * getHighlightType; HIGHLIGHT_NONE is also the value read when nothing is stored.
 */
const val HIGHLIGHT_NONE = 0
// status for showing smart device selection
const val HIGHLIGHT_SHOW_NOTI_ON_PHONE = 1
// status for noti and helping
const val HIGHLIGHT_HELP_WITH_NOTI = 2

/**
 * The file name is the device ID followed by the constant, so deviceID "abc" gives
 * "abcnotiAppSwitchStatus" and each device keeps separate status and detail entries.
 */
private fun getPreferenceName(deviceID: String): String {
    return deviceID + APP_SWITCH_CHANGED_FROM_APP_DETAIL_PREF_NAME
}

private fun getSmartDeviceSelectionIntroducedPref(context: Context, deviceId: String): SharedPreferences {
    return context.getSharedPreferences(deviceId + SMART_DEVICE_SELECTION_INTRODUCED_PREF_NAME, Context.MODE_PRIVATE)
}

/**
 * Reads the AppDetail JSON written by saveAppSwitchStatusDataForMultipleApp under APP_DETAILS_KEY;
 * unlike the status getter it catches nothing, so a Gson parsing exception reaches the caller.
 */
fun getAppDetailObjectFromSharedPref(context: Context, deviceID: String): AppDetail {
    val value = context
        .getSharedPreferences(getPreferenceName(deviceID), Context.MODE_PRIVATE)
        .getString(APP_DETAILS_KEY, null)
    NULog.i(Tag, "getAppDetailObjectFromSharedPref", "value get from shared pref: $value")
    return GsonBuilder().create().fromJson(value, AppDetail::class.java)
}

fun saveAppSwitchStatusDataForMultipleApp(context: Context, deviceID: String, appStatus: AppSwitchChangedStatus, appDetail: AppDetail) {
    NULog.i(Tag, "saveAppSwitchStatusDataForMultipleApp", "package: ${appStatus.appPackageName} isChanged: ${appStatus.isChanged}")
    val sharedPreferences = context.getSharedPreferences(getPreferenceName(deviceID), Context.MODE_PRIVATE)
    val jsonString = GsonBuilder().create().toJson(appStatus)
    val jsonStringAppDetail = GsonBuilder().create().toJson(appDetail)
    NULog.d2(Tag, "saveAppSwitchStatusDataForMultipleApp", "jsonString: $jsonString")
    // The two entries go through separate editors, each applied asynchronously, so they are
    // committed as two independent writes.
    sharedPreferences.edit().putString(APP_SWITCH_STATUS_CHANGED_KEY, jsonString).apply()
    sharedPreferences.edit().putString(APP_DETAILS_KEY, jsonStringAppDetail).apply()
}

/**
 * A missing entry gives null because Gson returns null for a null JSON string; an exception from
 * parsing is caught, logged and also turned into null.
 */
fun getAppSwitchStatusDataForMultipleApp(context: Context, deviceID: String): AppSwitchChangedStatus? {
    try {
        val value = context
            .getSharedPreferences(getPreferenceName(deviceID), Context.MODE_PRIVATE)
            .getString(APP_SWITCH_STATUS_CHANGED_KEY, null)
        NULog.i(Tag, "getAppSwitchStatusDataForMultipleApp", "value get from shared pref: $value")
        return GsonBuilder().create().fromJson(value, AppSwitchChangedStatus::class.java)
    } catch (e: Exception) {
        NULog.e(Tag, "getAppSwitchStatusDataForMultipleApp", "exception: ${e.message}")
    }
    return null
}

fun removeAppSwitchStatusRelatedDataFromSharedPref(context: Context, deviceID: String) {
    NULog.i(Tag, "removeAppSwitchStatusRelatedDataFromSharedPref", "Enter")
    val sharedPreferences = context.getSharedPreferences(getPreferenceName(deviceID), Context.MODE_PRIVATE)
    // Both keys are removed, so a later read finds neither the status nor its AppDetail.
    sharedPreferences.edit().remove(APP_SWITCH_STATUS_CHANGED_KEY).apply()
    sharedPreferences.edit().remove(APP_DETAILS_KEY).apply()
}

/**
 * Stores the given HIGHLIGHT_ value; only HIGHLIGHT_SHOW_NOTI_ON_PHONE switches off
 * shouldHighlightShowNotiOnPhone.
 */
fun saveSmartDeviceSelectionIntroduced(context: Context, deviceID: String, status: Int) {
    val smartDeviceSelectionIntroducedPref = getSmartDeviceSelectionIntroducedPref(context, deviceID)
    NULog.i(Tag, "saveSmartDeviceSelectionIntroduced", "status: $status")
    smartDeviceSelectionIntroducedPref.edit()
        ?.putInt(SMART_DEVICE_SELECTION_INTRODUCED_KEY, status)?.apply()
}

/**
 * Returns true for every stored value except HIGHLIGHT_SHOW_NOTI_ON_PHONE: an empty file reads
 * HIGHLIGHT_NONE and gives true, and so does a stored HIGHLIGHT_HELP_WITH_NOTI.
 */
fun shouldHighlightShowNotiOnPhone(context: Context, deviceId: String): Boolean {
    val status = getSmartDeviceSelectionIntroducedPref(context, deviceId)
        ?.getInt(SMART_DEVICE_SELECTION_INTRODUCED_KEY, HIGHLIGHT_NONE)
    NULog.i(Tag, "shouldHighlightShowNotiOnPhone", "status: $status")
    return status != HIGHLIGHT_SHOW_NOTI_ON_PHONE
}

fun shouldHighlightNotification(context: Context, deviceId: String): Boolean {
    // we need to check whether info of help details has been shown
    val isIntroduceNeeded =
        NotiHelpHelper.getInstance().shouldIntroduceHelpWithNotification(context, deviceId)
    // Because && binds tighter than ||, this reads as isIntroduceNeeded ||
    // (supportSmartDeviceSelection && shouldHighlightShowNotiOnPhone).
    return isIntroduceNeeded ||
        (supportSmartDeviceSelection(context)) && (shouldHighlightShowNotiOnPhone(context, deviceId))
}

fun getHighlightType(context: Context, deviceId: String): Int {
    if (shouldHighlightNotification(context, deviceId)) {
        // This check comes first, so when both conditions hold the show-on-phone highlight wins
        // over the help highlight.
        if (supportSmartDeviceSelection(context) && shouldHighlightShowNotiOnPhone(context, deviceId)) {
            // if we support show noti on phone, then we will show this type
            NULog.i(Tag, "getHighlightType", "HIGHLIGHT_SHOW_NOTI_ON_PHONE")
            return HIGHLIGHT_SHOW_NOTI_ON_PHONE
        } else if (NotiHelpHelper.getInstance().shouldIntroduceHelpWithNotification(context, deviceId)) {
            NULog.i(Tag, "getHighlightType", "HIGHLIGHT_HELP_WITH_NOTI")
            return HIGHLIGHT_HELP_WITH_NOTI
        }
    }
    // Reached when neither highlight condition holds.
    NULog.i(Tag, "getHighlightType", "HIGHLIGHT_NONE")
    return HIGHLIGHT_NONE
}
