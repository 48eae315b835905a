/*
 * Keeps per-device SOS settings in Android SharedPreferences, with one preference file for each
 * device id. The generic int, boolean and string getters and setters take a nullable device id.
 * When it is null, reads return the caller's default without touching storage and writes are
 * dropped. The named accessors wrap those generics with fixed keys and defaults. Some flags are
 * stored as 0/1 ints and others as native booleans, and contact and number lists are stored as
 * Gson JSON strings. The two make-call-to readers fall back to a country default from
 * CountryWiseEmergencyNumbers when nothing was stored.
 */
package com.samsung.android.companionservice.sos.preference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices
import com.samsung.android.companionservice.sos.logutil.sosE
import com.samsung.android.companionservice.sos.logutil.sosI2
import com.samsung.android.companionservice.sos.service.api.CountryWiseEmergencyNumbers

/**
 * Holds only the Context and keeps no cached state. Every call reopens the device's preference
 * file by name, so separate instances see the same data. Writes go through apply(), which updates
 * the in-memory copy at once and commits to disk in the background.
 */
class SOSPreferenceManager(private val context: Context) : SOSBasePreference {

    /**
     * Builds the file name from the device id, so each device's settings are kept apart. For
     * example, device id "abc" maps to "sos_shared_preference_abc", and the same id always reopens
     * the same file.
     */
    private fun getSharedPreference(deviceId: String): SharedPreferences {
        return context.getSharedPreferences("sos_shared_preference_$deviceId", Context.MODE_PRIVATE)
    }

    /**
     * Removes every key in that device's file, so each accessor then falls back to its own
     * default. The file itself stays in place, and other devices' files are untouched.
     */
    fun resetSharedPreference(deviceId: String) {
        val editor = getSharedPreference(deviceId).edit()
        editor.clear().apply()
        sosI2("SOSPreferenceManager resetSharedPreference deviceId: [$deviceId]")
    }

    /**
     * Reads the device's stored int, or returns defValue when the key is absent. A null device id
     * skips storage and returns defValue. SharedPreferences throws ClassCastException if the key
     * holds another type, so int-encoded keys must always be read through this method.
     */
    override fun getIntValue(deviceId: String?, key: String, defValue: Int): Int {
        if (deviceId != null) {
            val storedValue = getSharedPreference(deviceId).getInt(key, defValue)
            sosI2("SOSPreferenceManager getIntValue: [$deviceId],[$key],[$storedValue]")
            return storedValue
        }
        sosI2("SOSPreferenceManager getIntValue: [$deviceId],[$key],[$defValue]")
        return defValue
    }

    override fun putIntValue(deviceId: String?, key: String, value: Int) {
        // Logs before the null check, so dropped writes still show up in the log. With a null
        // device id nothing is stored and no error is raised.
        sosI2("SOSPreferenceManager putIntValue for [$deviceId],[$key],[$value]")
        if (deviceId != null) {
            with(getSharedPreference(deviceId).edit()) {
                putInt(key, value).apply()
            }
        }
    }

    /**
     * Starts from defValue and replaces it only when a device id is present. Keys written with
     * putBooleanValue must be read here, because reading them with getIntValue would fail on the
     * type mismatch.
     */
    override fun getBooleanValue(deviceId: String?, key: String, defValue: Boolean): Boolean {
        var value = defValue
        if (deviceId != null) {
            value = getSharedPreference(deviceId).getBoolean(key, defValue)
        }
        sosI2("SOSPreferenceManager getBooleanValue: [$deviceId],[$key],[$value]")
        return value
    }

    override fun putBooleanValue(deviceId: String?, key: String, value: Boolean) {
        sosI2("SOSPreferenceManager putBooleanValue for [$deviceId],[$key],[$value]")
        if (deviceId != null) {
            with(getSharedPreference(deviceId).edit()) {
                putBoolean(key, value).apply()
            }
        }
    }

    /**
     * The elvis turns the platform-typed result into a non-null String, so callers always get
     * either the stored text or defValue.
     */
    override fun getStringValue(deviceId: String?, key: String, defValue: String): String {
        val value = if (deviceId != null) {
            getSharedPreference(deviceId).getString(key, defValue) ?: defValue
        } else {
            defValue
        }
        sosI2("SOSPreferenceManager getStringValue: [$deviceId],[$key],[$value]")
        return value
    }

    override fun putStringValue(deviceId: String?, key: String, value: String) {
        sosI2("SOSPreferenceManager putStringValue for [$deviceId],[$key],[$value]")
        if (deviceId != null) {
            with(getSharedPreference(deviceId).edit()) {
                putString(key, value).apply()
            }
        }
    }

    /**
     * Boolean flags like this one are stored as ints (true as 1, false as 0). Reads compare with
     * 1, so any other stored number reads as false.
     */
    fun setShouldShowNoEmergencyActivity(deviceId: String?, status: Boolean) {
        putIntValue(deviceId, "pref_should_show_no_emergency_contact", if (status) 1 else 0)
    }

    fun shouldShowNoEmergencyActivity(deviceId: String?): Boolean {
        return getIntValue(deviceId, "pref_should_show_no_emergency_contact", 0) == 1
    }

    fun storeSosFallsDetectStatus(deviceId: String?, status: Boolean) {
        putIntValue(deviceId, "pref_fall_detection_enable", if (status) 1 else 0)
    }

    fun retrieveSosFallsDetectStatus(deviceId: String?): Boolean {
        return getIntValue(deviceId, "pref_fall_detection_enable", 0) == 1
    }

    fun storeSosSendSosStatus(deviceId: String?, status: Boolean) {
        putIntValue(deviceId, "safety_enable", if (status) 1 else 0)
    }

    fun retrieveSosSendSosStatus(deviceId: String?): Boolean {
        return getIntValue(deviceId, "safety_enable", 0) == 1
    }

    fun storeSosConnectionState(deviceId: String?, state: Int) {
        putIntValue(deviceId, "connection_state", state)
    }

    fun retrieveSosConnectionState(deviceId: String?): Int {
        // Returns 2 when no state has been stored for the device.
        return getIntValue(deviceId, "connection_state", 2)
    }

    /**
     * Serializes the whole list to JSON and overwrites any earlier list. An empty list is stored
     * as "[]", which reads back as an empty list rather than hitting the unset branch.
     */
    fun storeSosEmergencyContactList(deviceId: String?, contactList: List<SOSContact>) {
        sosI2("SOSPreferenceManager storeSosEmergencyContactList: [$deviceId][${contactList.count()}]")
        putStringValue(deviceId, "pref_sos_contact__ids", Gson().toJson(contactList))
    }

    fun retrieveSosEmergencyContactList(deviceId: String?): List<SOSContact> {
        val stringValue = getStringValue(deviceId, "pref_sos_contact__ids", "")
        // An empty string means nothing was stored, so an empty list is returned. A malformed
        // stored string makes Gson throw here, because nothing catches the error.
        val result = if (stringValue.isNotEmpty()) {
            Gson().fromJson(stringValue, Array<SOSContact>::class.java).toList()
        } else {
            emptyList()
        }
        sosI2("SOSPreferenceManager retrieveSosEmergencyContactList: [$deviceId][${result.count()}]")
        return result
    }

    /**
     * Uses a separate key from the regular contact list, so the two lists are stored and read
     * independently.
     */
    fun storeSosKidsEmergencyContactList(deviceId: String?, contactList: List<KidsModeEmergencyContact>) {
        sosI2("SOSPreferenceManager storeSosKidsEmergencyContactList: [$deviceId][${contactList.count()}]")
        putStringValue(deviceId, "pref_sos_kids_contact__ids", Gson().toJson(contactList))
    }

    fun retrieveSosKidsEmergencyContactList(deviceId: String?): List<KidsModeEmergencyContact> {
        val stringValue = getStringValue(deviceId, "pref_sos_kids_contact__ids", "")
        val result = if (stringValue.isNotEmpty()) {
            Gson().fromJson(stringValue, Array<KidsModeEmergencyContact>::class.java).toList()
        } else {
            emptyList()
        }
        sosI2("SOSPreferenceManager retrieveSosKidsEmergencyContactList: [$deviceId][${result.count()}]")
        return result
    }

    fun storeHomeKeyPressTimes(deviceId: String?, times: Int) {
        putIntValue(deviceId, "pref_sos_home_key_press_times", times)
    }

    fun retrieveHomeKeyPressTimes(deviceId: String?): Int {
        // Returns 3 when no value has been stored.
        return getIntValue(deviceId, "pref_sos_home_key_press_times", 3)
    }

    fun storeSosSyncAfterOobeDone(deviceId: String?, status: Boolean) {
        putIntValue(deviceId, "sos_sync_after_oobe_done_preference", if (status) 1 else 0)
    }

    fun retrieveSosSyncAfterOobeDone(deviceId: String?): Boolean {
        return getIntValue(deviceId, "sos_sync_after_oobe_done_preference", 0) == 1
    }

    fun storeSsCountDownStatus(deviceId: String?, status: Boolean) {
        putIntValue(deviceId, "perf_ss_count_down_enable", if (status) 1 else 0)
    }

    fun retrieveSsCountDownStatus(deviceId: String?): Boolean {
        return getIntValue(deviceId, "perf_ss_count_down_enable", 0) == 1
    }

    fun storeFallDetectionSensitivityStatus(deviceId: String?, status: Boolean) {
        putIntValue(deviceId, "pref_sos_fall_detection_sensitivity", if (status) 1 else 0)
    }

    fun retrieveFallDetectionSensitivityStatus(deviceId: String?): Boolean {
        return getIntValue(deviceId, "pref_sos_fall_detection_sensitivity", 0) == 1
    }

    fun storeFallDetectionSettingsStatus(deviceId: String?, status: Int) {
        putIntValue(deviceId, "pref_sos_fall_detection_settings", status)
    }

    fun retrieveFallDetectionSettingsStatus(deviceId: String?): Int {
        // Returns 1 when unset. All other values are stored and returned exactly as given.
        return getIntValue(deviceId, "pref_sos_fall_detection_settings", 1)
    }

    fun storeMakeCallToPersonPosition(deviceId: String?, position: Int) {
        putIntValue(deviceId, "sos_make_call_to_person", position)
    }

    fun retrieveMakeCallToPersonPosition(deviceId: String?): Int {
        // Returns -1 when no position has been stored.
        return getIntValue(deviceId, "sos_make_call_to_person", -1)
    }

    /**
     * Writes directly instead of through putStringValue, so a null device id is logged as an error
     * rather than dropped silently.
     */
    fun storeSSEmergencyMakeCallTo(deviceId: String?, toNumber: String) {
        if (deviceId != null) {
            sosI2("SOSPreferenceManager storeSSEmergencyMakeCallTo: [$deviceId][$toNumber]")
            with(getSharedPreference(deviceId).edit()) {
                putString("sos_ss_make_emergency_call_to", toNumber).apply()
            }
        } else {
            sosE("SOSPreferenceManager storeSSEmergencyMakeCallTo: ERROR DEVICE ID IS NULL")
        }
    }

    /**
     * Gets its result in three steps. With a null id it returns "". If the stored value is absent
     * or empty, it asks for the country default. If that default is null, it returns "". The
     * declared type is nullable, but no path here returns null.
     */
    fun retrieveSSEmergencyMakeCallTo(deviceId: String?): String? {
        if (deviceId != null) {
            var ssEmergencyMakeCallToNumber: String? =
                getStringValue(deviceId, "sos_ss_make_emergency_call_to", "")

            // Fall back to the country default when nothing was stored
            if (ssEmergencyMakeCallToNumber.isNullOrEmpty()) {
                // A new lookup object is built on each fallback, and its result is not written
                // back. Until a number is stored, every call repeats the lookup.
                val countryWiseEmergencyNumber = CountryWiseEmergencyNumbers(context)
                ssEmergencyMakeCallToNumber = countryWiseEmergencyNumber.getDefaultSSCountryEmergencyNumber()
            }

            // Returns the stored or default number. The run branch is reached only when the
            // country default is null, and it then gives "" instead.
            ssEmergencyMakeCallToNumber?.let {
                sosI2("SOSPreferenceManager retrieveSSEmergencyMakeCallTo: [$deviceId][$ssEmergencyMakeCallToNumber]")
                return ssEmergencyMakeCallToNumber
            } ?: run {
                sosI2("SOSPreferenceManager retrieveSSEmergencyMakeCallTo: [$deviceId][null]")
                return ""
            }
        } else {
            sosE("SOSPreferenceManager retrieveSSEmergencyMakeCallTo: ERROR DEVICE ID IS NULL")
            return ""
        }
    }

    /**
     * The share-message flags are native booleans, unlike the 0/1 int flags above. They must stay
     * on getBooleanValue and putBooleanValue.
     */
    fun storeSSShareMessageStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_ss_should_share_message", status)
    }

    fun retrieveSSShareMessageStatus(deviceId: String?): Boolean {
        return getBooleanValue(deviceId, "sos_ss_should_share_message", false)
    }

    fun storeSOSSSRequireSwipeToCallStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_ss_require_swipe_to_call_status", status)
    }

    fun retrieveSOSSSRequireSwipeToCallStatus(deviceId: String?): Boolean {
        // Returns true when unset, whereas the matching FD flag below returns false.
        return getBooleanValue(deviceId, "sos_ss_require_swipe_to_call_status", true)
    }

    fun storeSSWarningSoundStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_ss_warning_sound_status", status)
    }

    fun retrieveSOSSSWarningSoundStatus(deviceId: String?): Boolean {
        return getBooleanValue(deviceId, "sos_ss_warning_sound_status", true)
    }

    fun storeSSTestStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_ss_test_sound_status", status)
    }

    fun retrieveSOSSSTestSoundStatus(deviceId: String?): Boolean {
        return getBooleanValue(deviceId, "sos_ss_test_sound_status", false)
    }

    fun storeSSCountDownValue(deviceId: String?, value: Int) {
        putIntValue(deviceId, "sos_ss_countdown_value", value)
    }

    fun retrieveSSCountDownValue(deviceId: String?): Int {
        // Returns 10 when no countdown value has been stored.
        return getIntValue(deviceId, "sos_ss_countdown_value", 10)
    }

    fun storeSSMakeCallToCustomValue(deviceId: String?, toNumber: String) {
        putStringValue(deviceId, "sos_ss_make_emergency_call_to_custom", toNumber)
    }

    /**
     * Reads a separate key from the make-call-to number. It returns "" when unset and, unlike
     * retrieveSSEmergencyMakeCallTo, has no country fallback.
     */
    fun retrieveSSMakeCallToCustomValue(deviceId: String?): String {
        return getStringValue(deviceId, "sos_ss_make_emergency_call_to_custom", "")
    }

    fun storeSAUserAge(deviceId: String?, age: Int) {
        putIntValue(deviceId, "sa_user_age", age)
    }

    fun retrieveSAUserAge(deviceId: String?): Int {
        // Returns -1 when no age has been stored.
        return getIntValue(deviceId, "sa_user_age", -1)
    }

    fun retrieveSSV4CountDownStatus(deviceId: String?): Boolean {
        // Returns false when unset, while the FD countdown flag below returns true.
        return getBooleanValue(deviceId, "sos_ssv4_count_down_status", false)
    }

    fun storeSSV4CountDownStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_ssv4_count_down_status", status)
    }

    fun storeFDV4CountDownStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_fdv4_count_down_status", status)
    }

    fun retrieveFDV4CountDownStatus(deviceId: String?): Boolean {
        return getBooleanValue(deviceId, "sos_fdv4_count_down_status", true)
    }

    /**
     * Follows the same write pattern as storeSSEmergencyMakeCallTo, but under the FD key.
     */
    fun storeFDEmergencyMakeCallTo(deviceId: String?, toNumber: String) {
        if (deviceId != null) {
            sosI2("SOSPreferenceManager storeFDEmergencyMakeCallTo: [$deviceId][$toNumber]")
            with(getSharedPreference(deviceId).edit()) {
                putString("sos_fd_make_emergency_call_to", toNumber).apply()
            }
        } else {
            sosE("SOSPreferenceManager storeFDEmergencyMakeCallTo: ERROR DEVICE ID IS NULL")
        }
    }

    /**
     * Works like retrieveSSEmergencyMakeCallTo, but with the FD key and the FD country default. An
     * empty stored string also triggers the fallback, so storing "" cannot keep the number blank.
     */
    fun retrieveFDEmergencyMakeCallTo(deviceId: String?): String? {
        if (deviceId != null) {
            var fdEmergencyMakeCallToNumber: String? =
                getStringValue(deviceId, "sos_fd_make_emergency_call_to", "")

            // Fall back to the country default when nothing was stored
            if (fdEmergencyMakeCallToNumber.isNullOrEmpty()) {
                val countryWiseEmergencyNumber = CountryWiseEmergencyNumbers(context)
                fdEmergencyMakeCallToNumber =
                    countryWiseEmergencyNumber.getDefaultFDCountryEmergencyNumber()
            }

            fdEmergencyMakeCallToNumber?.let {
                sosI2("SOSPreferenceManager retrieveFDEmergencyMakeCallTo: [$deviceId][$fdEmergencyMakeCallToNumber]")
                return fdEmergencyMakeCallToNumber
            } ?: run {
                sosI2("SOSPreferenceManager retrieveFDEmergencyMakeCallTo: [$deviceId][null]")
                return ""
            }
        } else {
            sosE("SOSPreferenceManager retrieveFDEmergencyMakeCallTo: ERROR DEVICE ID IS NULL")
            return ""
        }
    }

    fun storeFDShareMessageStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_fd_should_share_message", status)
    }

    fun retrieveFDShareMessageStatus(deviceId: String?): Boolean {
        return getBooleanValue(deviceId, "sos_fd_should_share_message", false)
    }

    fun storeSOSFDRequireSwipeToCallStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_fd_require_swipe_to_call_status", status)
    }

    fun retrieveSOSFDRequireSwipeToCallStatus(deviceId: String?): Boolean {
        // Returns false when unset, which differs from the SS swipe-to-call default of true.
        return getBooleanValue(deviceId, "sos_fd_require_swipe_to_call_status", false)
    }

    fun storeFDWarningSoundStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_fd_warning_sound_status", status)
    }

    fun retrieveSOSFDWarningSoundStatus(deviceId: String?): Boolean {
        return getBooleanValue(deviceId, "sos_fd_warning_sound_status", true)
    }

    fun storeFDTestStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_fd_test_sound_status", status)
    }

    fun retrieveSOSFDTestSoundStatus(deviceId: String?): Boolean {
        return getBooleanValue(deviceId, "sos_fd_test_sound_status", false)
    }

    /**
     * Takes a non-null device id, unlike most setters here, while its getter still accepts null.
     */
    fun putFDCountDownCustomValue(deviceId: String, value: String) {
        putStringValue(deviceId, "sos_fd_countdown_value_custom", value)
    }

    fun getFDCountDownCustomValue(deviceId: String?): String {
        return getStringValue(deviceId, "sos_fd_countdown_value_custom", "")
    }

    /**
     * Takes a non-null device id, the same as the FD custom countdown setter.
     */
    fun putSSCountDownCustomValue(deviceId: String, value: String) {
        putStringValue(deviceId, "sos_ss_countdown_value_custom", value)
    }

    fun getSSCountDownCustomValue(deviceId: String?): String {
        return getStringValue(deviceId, "sos_ss_countdown_value_custom", "")
    }

    fun storeFDCountDownValue(deviceId: String?, value: Int) {
        putIntValue(deviceId, "sos_fd_countdown_value", value)
    }

    fun retrieveFDCountDownValue(deviceId: String?): Int {
        // Returns 10 when no FD countdown value has been stored, the same default as the SS
        // countdown.
        return getIntValue(deviceId, "sos_fd_countdown_value", 10)
    }

    fun storeFDMakeCallToCustomValue(deviceId: String?, toNumber: String) {
        putStringValue(deviceId, "sos_fd_make_emergency_call_to_custom", toNumber)
    }

    /**
     * Returns "" when unset and has no country fallback.
     */
    fun retrieveFDMakeCallToCustomValue(deviceId: String?): String {
        return getStringValue(deviceId, "sos_fd_make_emergency_call_to_custom", "")
    }


    fun storeKidsShowOnLockScreenStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_kids_show_on_lock_screen", status)
    }

    fun retrieveKidsShowOnLockScreenStatus(deviceId: String?): Boolean {
        return getBooleanValue(deviceId, "sos_kids_show_on_lock_screen", false)
    }

    fun storeFDPlayWarningSoundOnPhoneStatus(deviceId: String?, status: Boolean) {
        putBooleanValue(deviceId, "sos_fd_play_warning_sound_on_phone_status", status)
    }

    fun retrieveSOSFDPlayWarningSoundOnPhoneStatus(deviceId: String?): Boolean {
        // Returns true when unset.
        return getBooleanValue(deviceId, "sos_fd_play_warning_sound_on_phone_status", true)
    }

    /**
     * Uses the same JSON scheme as the contact lists. Each call replaces the whole stored list for
     * the device.
     */
    fun storeCountryWiseEmergencyNumber(
        deviceId: String?,
        numberList: List<SOSNumberWithServices>,
    ) {
        sosI2("SOSPreferenceManager storeCountryWiseEmergencyNumber: [$deviceId][${numberList.count()}]")
        putStringValue(
            deviceId,
            "sos_country_based_emergency_number",
            Gson().toJson(numberList)
        )
    }

    fun retrieveCountryWiseEmergencyNumber(deviceId: String?): List<SOSNumberWithServices> {
        // An empty string means nothing was stored, so an empty list is returned without calling
        // Gson.
        val stringValue = getStringValue(deviceId, "sos_country_based_emergency_number", "")
        val result = if (stringValue.isNotEmpty()) {
            Gson().fromJson(stringValue, Array<SOSNumberWithServices>::class.java).toList()
        } else {
            emptyList()
        }
        sosI2("SOSPreferenceManager retrieveCountryWiseEmergencyNumber: [$deviceId][${result.count()}]")
        return result
    }

    /**
     * Stored as a 0/1 int and read back with a comparison to 1.
     */
    fun storeWatchPermissionPopupStatus(deviceId: String?, status: Boolean) {
        putIntValue(deviceId, "sos_watch_permission_popup_status", if (status) 1 else 0)
    }

    fun retrieveWatchPermissionPopupStatus(deviceId: String?): Boolean {
        return getIntValue(deviceId, "sos_watch_permission_popup_status", 0) == 1
    }

    fun storeCurrentlyUsedSosVersion(deviceId: String?, version: Int) {
        putIntValue(deviceId, "pref_sos_currently_used_version", version)
    }

    fun retrieveCurrentlyUsedSosVersion(deviceId: String?): Int {
        // Returns 1 when no version has been stored.
        return getIntValue(deviceId, "pref_sos_currently_used_version", 1)
    }

    /**
     * Also stored as a 0/1 int flag, so it must be read through getIntValue.
     */
    fun storeTryToTurnOnFallDetectionMainSwitch(deviceId: String?, status: Boolean) {
        putIntValue(deviceId, "pref_try_to_on_fall_detection_main_switch", if (status) 1 else 0)
    }

    fun retrieveTryToTurnOnFallDetectionMainSwitch(deviceId: String?): Boolean {
        return getIntValue(deviceId, "pref_try_to_on_fall_detection_main_switch", 0) == 1
    }

    fun storeTryToTurnOnSendSosMainSwitch(deviceId: String?, status: Boolean) {
        putIntValue(deviceId, "pref_try_to_on_send_sos_main_switch", if (status) 1 else 0)
    }

    fun retrieveTryToTurnOnSendSosMainSwitch(deviceId: String?): Boolean {
        return getIntValue(deviceId, "pref_try_to_on_send_sos_main_switch", 0) == 1
    }

    /**
     * Stored as a 0/1 int, and read back by getChinaThirdPartyConditionStatus, which returns false
     * when unset.
     */
    fun storeChinaThirdPartyConditionStatus(deviceId: String?, status: Boolean) {
        putIntValue(deviceId, "sos_third_party_access_notice", if (status) 1 else 0)
    }

    fun getChinaThirdPartyConditionStatus(deviceId: String?): Boolean {
        return getIntValue(deviceId, "sos_third_party_access_notice", 0) == 1
    }

    companion object {
        private const val TAG = "SOSPreferenceManager"
    }
}
