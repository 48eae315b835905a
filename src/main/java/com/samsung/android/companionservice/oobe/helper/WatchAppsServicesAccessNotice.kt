/*
 * Builds the list of watch apps shown in a service-access notice, each with a display name, a
 * package name and bulleted permission text. The values sit in three parallel arrays, and the
 * entries at one index make up one app. getAppsServiceAccessNotices fills all three arrays from
 * resources on each call before it reads them. The private builders must therefore run before any
 * model is made.
 */
package com.samsung.android.companionservice.oobe.helper

import android.content.Context
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsServiceAgreementModel

class WatchAppsServicesAccessNotice(private var context: Context) {
    /**
     * Parallel to the two arrays below; all three start empty until the prepare methods fill them.
     */
    private var appsNameList: Array<String> = arrayOf()
    private var appsPackageNameList: Array<String> = arrayOf()
    private var appsPermissionList: Array<String> = arrayOf()

    /**
     * Reads the same index from all three arrays, so the index must be within bounds for each of
     * them.
     */
    private fun getWatchAppsServiceAgreementModel(index: Int): WatchAppsServiceAgreementModel {
        return WatchAppsServiceAgreementModel(
            appName = appsNameList[index],
            packageName = appsPackageNameList[index],
            permissionDescription = appsPermissionList[index]
        )
    }

    private fun prepareAppNames() {
        appsNameList = arrayOf(
            context.getString(R.string.diagmon_agent_title),
            context.getString(R.string.samsung_account_title),
            context.getString(R.string.contacts_title),
            context.getString(R.string.samsung_cloud_title),
            context.getString(R.string.samsung_text_to_speech_engine_title)
        )
    }

    private fun preparePackageNames() {
        appsPackageNameList = arrayOf(
            "com.sec.android.diagmonagent",
            "com.samsung.android.wearable.samsungaccount",
            "com.samsung.android.app.contacts",
            "com.samsung.android.scloud",
            "com.samsung.SMT"
        )
    }

    private fun prepareTranslatedPermissions() {
        // Sized to five to match the five names and five package names.
        appsPermissionList = Array(5) { "" }
        val phoneNumber = context.getString(R.string.your_phone_nuber)
        val imei = context.getString(R.string.your_imei)
        val network = context.getString(R.string.network_connection)
        val networkInBackground = context.getString(R.string.network_connection_in_background)
        val appList = context.getString(R.string.your_app_list)
        // Four bullet lines, one per string, joined by newlines.
        val watchDiagnostics = "• $phoneNumber\n• $imei\n• $network\n• $networkInBackground"
        // Appends the app list as a fifth bullet line.
        val watchVoiceSettings = watchDiagnostics + "\n• " + appList
        val samsungAccountTitle =
            "• " + context.getString(R.string.your_imei) + "\n• " +
                context.getString(R.string.network_connection) +
                "\n• " + context.getString(R.string.network_connection_in_background)
        val communicationSettings = "• " + context.getString(R.string.network_connection)
        val samsungCloud = "• ${context.getString(R.string.contacts_title)}"
        val samsungTts = "• ${context.getString(R.string.network_connection)}"
        // Each slot is shown with the app at the same index in the name and package arrays.
        appsPermissionList[0] = samsungAccountTitle
        appsPermissionList[1] = watchVoiceSettings
        appsPermissionList[2] = samsungCloud
        appsPermissionList[3] = communicationSettings
        appsPermissionList[4] = samsungTts
    }

    /**
     * Rebuilds every array on each call, so the strings follow the context's current resources;
     * the count comes from the name array, and a new list is returned each time.
     */
    fun getAppsServiceAccessNotices(): List<WatchAppsServiceAgreementModel> {
        prepareAppNames()
        preparePackageNames()
        prepareTranslatedPermissions()
        val appsNumber = appsNameList.size
        val agreementModel = mutableListOf<WatchAppsServiceAgreementModel>()
        for (i in 0 until appsNumber) {
            agreementModel.add(getWatchAppsServiceAgreementModel(i))
        }
        return agreementModel
    }
}
