/*
 * Stores Bixby settings in two separate places: a Preferences DataStore reached through
 * `context.bixbyConfigDataStore`, and a private SharedPreferences file. DataStore values are
 * exposed as string Flows and written through suspend put methods. Both of these go through two
 * shared helpers, one that maps the data stream to a single key and one that performs an edit and
 * logs any exception instead of throwing it. SharedPreferences values are plain properties that
 * are read and written synchronously, each with its own fallback when the key is absent.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import android.content.Context

import androidx.core.content.edit
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.android.gms.internal.measurement.t
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.ext.bixbyConfigDataStore
import com.samsung.android.companionapps.bixby.util.BLog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps no cached values. Every read goes to one of the two stores, so several instances built on
 * the same Context see the same data.
 */
class BixbyPreferenceImpl(private val context: Context) : BixbyPreferenceSource {

    /**
     * The string key names are the on-disk identity of each setting. Renaming one leaves the old
     * entry orphaned, and that setting then reads as its default.
     */
    companion object {
        private const val TAG = "BixbyPreferenceSource"

        /**
         * These keys belong to the SharedPreferences file named here and are unrelated to the
         * DataStore keys below, even where the meaning looks similar (`KEY_LANGUAGE` versus
         * `VOICE_LANGUAGE`).
         */
        private const val PREFERENCE_NAME = "bixby_preference"
        private const val KEY_LANGUAGE = "language"

        private const val KEY_LAST_QC_PAGE = "last_qc_page"

        private const val KEY_IS_LLM_BASED = "is_llm_based"

        private const val KEY_IS_MINOR_USER = "is_minor_user"

        private const val KEY_CONSENT_METHOD = "consent_method"

        /**
         * Every DataStore key is a string key, including flag-like settings such as
         * `IS_ON_DEVICE`. Callers must therefore encode and parse booleans and lists themselves.
         */
        private val VOICE_LANGUAGE = stringPreferencesKey("pref.voice_language")
        private val VOICE_STYLE = stringPreferencesKey("pref.bixby_pref_key_voice_style")
        private val VOICE_RESPONSE = stringPreferencesKey("pref.bixby_pref_key_voice_response")
        private val IS_VOICE_WAKEUP = stringPreferencesKey("pref.voice_wake_up")
        private val IS_ON_DEVICE = stringPreferencesKey("pref.on_device")
        private val ONBOARDING_PP = stringPreferencesKey("pref.bixby_onboarding_pp")
        private val LATEST_TNCS = stringPreferencesKey("pref.bixby_latest_tncs")
        private val IS_WAKE_PHRASE_SUPPORTED = stringPreferencesKey("pref.wake_phrase_supported")
        private val WAKE_UP_PHRASE = stringPreferencesKey("pref.wake_up_phrase")
        private val IS_ADD_SHORTCUT_SUPPORTED = stringPreferencesKey("pref.add_shortcut_supported")
        private val ADD_SHORTCUT = stringPreferencesKey("pref.add_shortcut")
        private val IS_SOUND_FEEDBACK_SUPPORTED = stringPreferencesKey("pref.sound_feedback_supported")
        private val SOUND_FEEDBACK = stringPreferencesKey("pref.sound_feedback")
        private val CLIENT_FEATURE_LIST = stringPreferencesKey("pref.client_feature_list")
        private val NEED_REFRESH_LANGUAGES = stringPreferencesKey("pref.need_refresh_languages")
        private val VOICE_APP_VERSION = stringPreferencesKey("pref.bixby_onboarding_voice_app_version")
        private val DEVICE_LIST = stringPreferencesKey("pref.bixby_device_list")
    }

    // Missing values are emitted as empty strings.
    private fun getPreferenceFlow(key: Preferences.Key<String>): Flow<String> =
        context.bixbyConfigDataStore.data.map { prefs ->
            // A stored "" cannot be told apart from a key that was never written.
            prefs[key] ?: ""
        }

    /**
     * Each call is one atomic DataStore edit of a single key. A failure is only logged, so the
     * caller's suspend call returns normally and cannot tell that the value was not saved.
     */
    private suspend fun putPreference(key: Preferences.Key<String>, value: String) {
        try {
            context.bixbyConfigDataStore.edit { it[key] = value }
        } catch (e: Exception) {
            LogHelper.infoBLog("putPreference: ", e.message, TAG)
        }
    }

    /**
     * Each access to a getter builds a new Flow. Because `map` runs on every DataStore emission, a
     * collector also gets a repeated value whenever any other key in the same store changes.
     */
    override val languageCode: Flow<String>
        get() = getPreferenceFlow(VOICE_LANGUAGE)

    override val voiceStyle: Flow<String>
        get() = getPreferenceFlow(VOICE_STYLE)

    override val voiceResponse: Flow<String>
        get() = getPreferenceFlow(VOICE_RESPONSE)

    override val wakeUpChecked: Flow<String>
        get() = getPreferenceFlow(IS_VOICE_WAKEUP)

    override val onDevice: Flow<String>
        get() = getPreferenceFlow(IS_ON_DEVICE)

    override val onBoardingPp: Flow<String>
        get() = getPreferenceFlow(ONBOARDING_PP)

    override val latestTnCs: Flow<String>
        get() = getPreferenceFlow(LATEST_TNCS)

    override val wakePhraseSupported: Flow<String>
        get() = getPreferenceFlow(IS_WAKE_PHRASE_SUPPORTED)

    override val wakeUpPhrase: Flow<String>
        get() = getPreferenceFlow(WAKE_UP_PHRASE)

    override val addShortSupported: Flow<String>
        get() = getPreferenceFlow(IS_ADD_SHORTCUT_SUPPORTED)

    override val addShortcut: Flow<String>
        get() = getPreferenceFlow(ADD_SHORTCUT)

    override val soundFeedbackSupported: Flow<String>
        get() = getPreferenceFlow(IS_SOUND_FEEDBACK_SUPPORTED)

    override val soundFeedback: Flow<String>
        get() = getPreferenceFlow(SOUND_FEEDBACK)

    override val clientFeatureList: Flow<String>
        get() = getPreferenceFlow(CLIENT_FEATURE_LIST)

    override val needRefreshLanguage: Flow<String>
        get() = getPreferenceFlow(NEED_REFRESH_LANGUAGES)

    override val watchBixbyVersion: Flow<String>
        get() = getPreferenceFlow(VOICE_APP_VERSION)

    override val deviceList: Flow<String>
        get() = getPreferenceFlow(DEVICE_LIST)

    /**
     * Each put method writes one key with no validation. Passing "" stores a value that readers
     * cannot tell apart from an unset key.
     */
    override suspend fun putLanguageCode(languageCode: String) {
        putPreference(VOICE_LANGUAGE, languageCode)
    }

    override suspend fun putVoiceStyle(voiceStyle: String) {
        putPreference(VOICE_STYLE, voiceStyle)
    }

    override suspend fun putVoiceResponse(voiceResponse: String) {
        putPreference(VOICE_RESPONSE, voiceResponse)
    }

    override suspend fun putWakeUpChecked(wakeUpChecked: String) {
        putPreference(IS_VOICE_WAKEUP, wakeUpChecked)
    }

    override suspend fun putOnDeviceChecked(onDeviceChecked: String) {
        putPreference(IS_ON_DEVICE, onDeviceChecked)
    }

    override suspend fun putOnBoardingPp(onBoardingPp: String) {
        putPreference(ONBOARDING_PP, onBoardingPp)
    }

    override suspend fun putLatestTnCs(latestTnc: String) {
        putPreference(LATEST_TNCS, latestTnc)
    }

    override suspend fun putWakePhraseSupported(supported: String) {
        putPreference(IS_WAKE_PHRASE_SUPPORTED, supported)
    }

    override suspend fun putWakeUpPhrase(wakeUpPhrase: String) {
        putPreference(WAKE_UP_PHRASE, wakeUpPhrase)
    }

    override suspend fun putAddShortSupported(supported: String) {
        putPreference(IS_ADD_SHORTCUT_SUPPORTED, supported)
    }

    override suspend fun putAddShortcut(addShortcut: String) {
        putPreference(ADD_SHORTCUT, addShortcut)
    }

    override suspend fun putSoundFeedbackSupported(supported: String) {
        putPreference(IS_SOUND_FEEDBACK_SUPPORTED, supported)
    }

    override suspend fun putSoundFeedback(soundFeedback: String) {
        putPreference(SOUND_FEEDBACK, soundFeedback)
    }

    override suspend fun putClientFeatureList(clientFeatureList: String) {
        putPreference(CLIENT_FEATURE_LIST, clientFeatureList)
    }

    override suspend fun putNeedRefreshLanguage(refreshLanguage: String) {
        putPreference(NEED_REFRESH_LANGUAGES, refreshLanguage)
    }

    override suspend fun putWatchBixbyVersion(watchBixbyVersion: String) {
        putPreference(VOICE_APP_VERSION, watchBixbyVersion)
    }

    /**
     * The full device list is written to the debug log before it is saved.
     */
    override suspend fun putDeviceList(deviceList: String) {
        BLog.d(TAG, "saveDeviceList $deviceList")
        putPreference(DEVICE_LIST, deviceList)
    }

    /**
     * The file is opened when the object is constructed, with MODE_PRIVATE. It lives alongside the
     * DataStore and is separate from it.
     */
    private val preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * The `?: ""` covers the platform's nullable return type, so readers always get a non-null
     * string, and "" when the key was never set.
     */
    override val wearBixbyLanguage: String
        get() = preferences.getString(KEY_LANGUAGE, "") ?: ""

    override fun putWearBixbyLanguage(languageCode: String) {
        zt.q(preferences, KEY_LANGUAGE, languageCode)
    }

    /**
     * Returns 0 when the key was never written.
     */
    override var lastQcPage: Int
        get() = preferences.getInt(KEY_LAST_QC_PAGE, 0)
        set(value) {
            t.u(preferences, KEY_LAST_QC_PAGE, value)
        }

    override var isLlmBased: Boolean
        get() {
            return preferences.getBoolean(KEY_IS_LLM_BASED, false)
        }
        set(value) {
            // The androidx `edit` extension uses apply by default. The new value is visible to
            // later reads at once, while the disk write happens in the background.
            preferences.edit {
                putBoolean(KEY_IS_LLM_BASED, value)
            }
        }

    /**
     * Like `isLlmBased`, this reads false until it is set, so an unknown state looks the same as
     * an explicit false.
     */
    override var isMinorUser: Boolean
        get() {
            return preferences.getBoolean(KEY_IS_MINOR_USER, false)
        }
        set(value) {
            preferences.edit {
                putBoolean(KEY_IS_MINOR_USER, value)
            }
        }

    override var consentMethod: String
        get() {
            // Passing null as the default is what lets the elvis operator supply "niceConfirm" for
            // an unset key. A stored empty string is returned as "" and does not fall back to the
            // default.
            return preferences.getString(KEY_CONSENT_METHOD, null) ?: "niceConfirm"
        }
        set(value) {
            zt.q(preferences, KEY_CONSENT_METHOD, value)
        }

}
