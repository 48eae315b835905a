/*
 * Listens for watch settings changes over the companion-service AIDL interface and reacts only to
 * a Boolean IS_TOS_ACCEPTED value sent from the watch. The value is read on the calling binder
 * thread, then posted to the main looper. There the fragment updates its voice input toggle, with
 * support set to true and the accepted flag as received. An exception while reading the value is
 * logged and swallowed, so the toggle is left unchanged.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import com.samsung.android.companionservice.watchstatus.WSTSLog

class LegalInformationFragmentRegisterSettingsListener(private val fragment: LegalInformationFragment) : IWatchSettingsContentObserver.Stub() {
    override fun onChanged(dataItem: SettingsDataItem) {
        // All three checks must pass. A matching key from another origin or with another value
        // type is ignored, which is what makes the Boolean cast below expected to succeed.
        if (dataItem.fromWhere == From.WATCH &&
            dataItem.key == GeneralSettings.IS_TOS_ACCEPTED.key &&
            dataItem.valueType == ValueType.Boolean
        ) {
            try {
                val isTermsAccepted = dataItem.value as Boolean
                WSTSLog.I(
                    fragment.TAG,
                    "registerSettingsListener() > onChanged()",
                    "voice input data : $isTermsAccepted"
                )
                // AIDL stub callbacks run on a binder thread, so the UI update is handed to the
                // main thread.
                val handler = Handler(Looper.getMainLooper())
                handler.post { fragment.updateVoiceInputToggleSupport(true, isTermsAccepted) }
            } catch (e: Exception) {
                zt.v(
                    "Error ",
                    e.localizedMessage,
                    WSTSLog,
                    fragment.TAG,
                    "registerSettingsListener() > onChanged()"
                )
                e.printStackTrace()
            }
        }
    }
}
