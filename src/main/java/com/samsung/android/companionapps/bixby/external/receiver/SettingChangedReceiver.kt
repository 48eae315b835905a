/*
 * Receives an in-app broadcast carrying a JSON settings payload for a node and writes the settings
 * it contains into local preferences. onReceive starts a coroutine on the main dispatcher.
 * handleIntent filters the action and reads the nodeId and data extras. syncSettingsWithData
 * parses the JSON on the IO dispatcher and gets the settings use case through a Hilt entry point.
 * updateSettings then applies one group of fields, with language and speaking style taking
 * priority, and separately stores any language list.
 */
package com.samsung.android.companionapps.bixby.external.receiver

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.samsung.android.companionapps.bixby.data.settings.BixbySettings
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl
import com.samsung.android.companionapps.bixby.infrastructure.DefaultDispatcherProvider
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager
import com.samsung.android.companionapps.bixby.util.InAppBroadcastReceiver

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingChangedReceiver : InAppBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // onReceive returns at once, and the handling runs afterwards in a fresh coroutine scope
        // created for this broadcast.
        CoroutineScope(Dispatchers.Main).launch {
            handleIntent(intent, context)
        }
    }

    private suspend fun handleIntent(intent: Intent, context: Context) {
        // Any other action is ignored without logging.
        if (intent.action == "com.samsung.android.bixby.action.SETTING_UPDATED_WITH_DATA") {
            BLog.i(TAG, "onReceive : $intent")
            // Missing extras become empty strings, and an empty nodeId is passed on unchanged.
            val nodeId = intent.getStringExtra("nodeId") ?: ""
            val data = intent.getStringExtra("data") ?: ""
            syncSettingsWithData(context, nodeId, data)
        }
    }

    private suspend fun syncSettingsWithData(context: Context, nodeId: String, data: String) {
        BLog.i(TAG, "syncSettingsWithData(), nodeId : $nodeId")
        val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
        val bixbyPreferenceSource = BixbyPreferenceImpl(context)
        withContext(dispatcherProvider.io) {
            // Gson returns null for an empty string, so a missing data extra ends the sync here
            // without touching any preference.
            val settings = Gson().fromJson(data, BixbySettings::class.java) ?: return@withContext
            val applicationContext = context.applicationContext
            // The use case comes from the application's Hilt component through the entry point
            // rather than through a field injected into the receiver.
            val entryPoint = EntryPointAccessors.fromApplication(
                applicationContext,
                InAppBroadcastReceiver.ReceiverEntryPoint::class.java
            ) as InAppBroadcastReceiver.ReceiverEntryPoint
            updateSettings(context, bixbyPreferenceSource, entryPoint.settingUseCase(), nodeId, settings)
        }
    }

    private suspend fun updateSettings(context: Context, preferenceSource: BixbyPreferenceSource, settingsUseCase: BixbySettingsUseCase, nodeId: String, settings: BixbySettings) {
        // Only the first nonempty group in this if/else chain is written. For example, a payload
        // with languageCode "en" and isVoiceWakeUp "true" updates only the language, and the
        // wake-up value is not stored. Language and speaking style are the one pair that can both
        // apply in a single call.
        if (settings.languageCode.isNotEmpty() || settings.speakingStyleName.isNotEmpty()) {
            if (settings.languageCode.isNotEmpty()) {
                updateLanguageAndBroadcast(context, preferenceSource, settingsUseCase,nodeId, settings.languageCode)
            }
            if (settings.speakingStyleName.isNotEmpty()) {
                preferenceSource.putVoiceStyle(settings.speakingStyleName)
            }
        } else if (settings.isVoiceWakeUp.isNotEmpty()) {
            preferenceSource.putWakeUpChecked(settings.isVoiceWakeUp)
        } else if (settings.isOnDevice.isNotEmpty()) {
            preferenceSource.putOnDeviceChecked(settings.isOnDevice)
        } else if (settings.voiceResponse.isNotEmpty()) {
            preferenceSource.putVoiceResponse(settings.voiceResponse)
        } else if (settings.wakeupPhrase.isNotEmpty()) {
            preferenceSource.putWakeUpPhrase(settings.wakeupPhrase)
        } else if (settings.soundFeedback.isNotEmpty()) {
            preferenceSource.putSoundFeedback(settings.soundFeedback)
        } else if (settings.addShortcut.isNotEmpty()) {
            preferenceSource.putAddShortcut(settings.addShortcut)
        }

        // The language list is handled outside the chain above, so it is stored whenever it is
        // non-null and nonempty, whichever group was applied.
        val languages = settings.languages
        if (languages?.isNotEmpty() == true) {
            settingsUseCase.setLanguageList(languages)
        }
    }

    private suspend fun updateLanguageAndBroadcast(context: Context, preferenceSource: BixbyPreferenceSource,
                                                   settingsUseCase: BixbySettingsUseCase, nodeId: String, languageCode: String){
        // Updates the per-node cache first, then writes both language preference keys, then
        // notifies in-app listeners. The broadcast intent carries only its action and no language
        // code.
        settingsUseCase.updateCacheOfLanguageCode(nodeId, languageCode)
        preferenceSource.putLanguageCode(languageCode)
        preferenceSource.putWearBixbyLanguage(languageCode)
        val broadcastIntent = Intent("com.samsung.android.waterplugin.action.BIXBY_LANGUAGE_CHANGED")
        InAppBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
    }

    companion object {
        private const val TAG = "SettingChangedReceiver"
    }
}
