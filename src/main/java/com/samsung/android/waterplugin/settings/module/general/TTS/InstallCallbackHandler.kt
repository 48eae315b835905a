/*
 * Singleton receiver for app-install-state callbacks. Each finished watch-app install becomes a
 * request for fresh downloadable TTS language data, and plain package-installed notices do
 * nothing.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS

import com.samsung.android.aidl.CheckAppInstallStateCallbackStub
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

object InstallCallbackHandler : CheckAppInstallStateCallbackStub() {
    override fun packageInstalled(
        packageName: String?, result: Int
    ) {
    }

    /**
     * returnCode and result are never read, so a failed install triggers the same refresh as a
     * successful one.
     */
    override fun wrAppInstallResult(
        deviceId: String,
        packageName: String,
        returnCode: Int,
        result: ByteArray?
    ) {
        // Ask the watch to refresh its downloadable TTS language list
        SettingsDataManager.sendEventMessage(
            deviceId, GeneralSettings.TTS_DOWNLOADABLE_LANGUAGE_LIST.uriPath, "".toByteArray()
        )
    }
}
