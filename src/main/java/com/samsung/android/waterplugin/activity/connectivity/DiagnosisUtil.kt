package com.samsung.android.waterplugin.activity.connectivity

import android.content.Context

import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * The connection help screens' texts (a kids watch, paired with a parent's phone, gets its own
 * wording) and their analytics lines.
 */
object DiagnosisUtil {
    private const val SAMSUNG_MEMBERS_PACKAGE_NAME = "com.samsung.android.voc"

    /** The screen "still having trouble connecting" and its events. */
    private const val SCREEN_CONNECTION_FAILED = "CHELP100"
    private const val EVENT_CONTACT_US = "CHELP101"
    /** The connection help pages and the event of their connect (restart Bluetooth) button. */
    private const val SCREEN_DIAGNOSIS = "CHELP001"
    private const val EVENT_CONNECT = "CHELP002"

    fun getGetCloserStringId(isKidsMode: Boolean): Int =
        if (isKidsMode) R.string.diagnosis_description_get_closer_kids else R.string.diagnosis_description_get_closer

    fun getCheckBluetoothStringId(isKidsMode: Boolean): Int =
        if (isKidsMode) R.string.diagnosis_description_check_bluetooth_settings_kids
        else R.string.diagnosis_description_check_bluetooth_settings

    fun getRestartWatchStringId(isKidsMode: Boolean): Int =
        if (isKidsMode) R.string.diagnosis_description_restart_your_watch_kids
        else R.string.diagnosis_description_restart_your_watch

    fun getTroubleConnectingStringId(isKidsMode: Boolean): Int =
        if (isKidsMode) R.string.diagnosis_description_still_have_trouble_connecting_kids
        else R.string.diagnosis_description_still_have_trouble_connecting

    fun isSamsungMembersInstalled(context: Context): Boolean =
        SharedCommonUtils.isPackageInstalled(context, SAMSUNG_MEMBERS_PACKAGE_NAME)

    fun insertConnectionFailedPageSALog() {
        SALogUtil.insertSALog(SCREEN_CONNECTION_FAILED)
    }

    fun insertContactUsSALog() {
        SALogUtil.insertSALog(SCREEN_CONNECTION_FAILED, EVENT_CONTACT_US, "Contact us")
    }

    fun insertConnectButtonClickedSALog() {
        SALogUtil.insertSALog(SCREEN_DIAGNOSIS, EVENT_CONNECT, "Connect")
    }
}
