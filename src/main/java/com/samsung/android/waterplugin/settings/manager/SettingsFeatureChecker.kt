/*
 * Checks whether a SettingsFeature's value appears in a feature list, either one the caller passes
 * or the list the companion service client reports, and logs each answer.
 */
package com.samsung.android.waterplugin.settings.manager

import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.waterplugin.CompanionServiceClient

fun SettingsFeature.isIn(featureList: List<String>?): Boolean {
    // A null list counts as not supported.
    val isSupport = featureList != null && featureList.contains(value)
    WSLog.d("SettingsFeature", "\"$value\".isSupportOn() : $isSupport ($featureList)")
    return isSupport
}

fun SettingsFeature.isSupport(): Boolean {
    // The list is fetched from the client on every call.
    val isSupport = CompanionServiceClient.getInstance().getSettingsSupportFeatureList().contains(value)
    WSLog.d("SettingsFeature", "\"$value\".isSupport() : $isSupport")
    return isSupport
}

/**
 * The form most screens call: isSupport(SettingsFeature.X).
 */
@JvmName("isFeatureSupported")
fun isSupport(feature: SettingsFeature): Boolean = feature.isSupport()
