/*
 * Gathers the shared constants: profile provider URIs, preference file and key names, global
 * setting keys, JSON field names, file-type labels for logging, change types and content types.
 * Everything here is a compile-time constant except the two Uri values, which are parsed when the
 * object is first accessed.
 */
package com.samsung.android.companionapps.contacts.utils

import android.net.Uri

object SaContactB2Constants {
    // Profile Provider
    val URI_PROFILE_SINGLE: Uri = Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_single")
    val URI_PROFILE_MULTI: Uri = Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_multi")

    // Preference names
    const val VERSION_PREFERENCE = "contact_version_preference_"
    const val CONTACT_SETTING_PREF = "contact_setting_preference"

    // Setting keys
    const val PREF_KEY_CONTACT_DISPLAY_ORDER = "contact_setting_display_order"
    const val PREF_KEY_CONTACT_SORT_ORDER = "contact_setting_sort_order"
    const val PREF_KEY_CONTACT_SHOW_FREQUENTLY_CONTACTED = "contact_setting_show_frequently_contacted"
    const val PREF_KEY_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS = "lock_screen_emergency_contacts_access"
    const val PREF_KEY_LOCK_SCREEN_MEDICAL_INFO_ACCESS = "lock_screen_medical_info_access"

    /**
     * Each of these five keys has the same string as the matching PREF_KEY above, so changing only
     * one side makes the pair differ.
     */
    const val GLOBAL_SETTING_KEY_CONTACT_DISPLAY_ORDER = "contact_setting_display_order"
    const val GLOBAL_SETTING_KEY_CONTACT_SORT_ORDER = "contact_setting_sort_order"
    const val GLOBAL_SETTING_KEY_CONTACT_SHOW_FREQUENTLY_CONTACTED = "contact_setting_show_frequently_contacted"
    const val GLOBAL_SETTING_KEY_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS = "lock_screen_emergency_contacts_access"
    const val GLOBAL_SETTING_KEY_LOCK_SCREEN_MEDICAL_INFO_ACCESS = "lock_screen_medical_info_access"
    /**
     * The only global setting key here with no matching PREF_KEY entry.
     */
    const val GLOBAL_SETTING_KEY_SHOW_BLOCKED_CALL = "dialer_show_blocked_calls_in_recents"

    const val PREF_KEY_SIM_1_IMSI = "sim1_imsi"
    const val PREF_KEY_SIM_2_IMSI = "sim2_imsi"
    const val PREF_KEY_COUNTRY_ISO = "country_iso"
    const val PREF_KEY_IS_ROAMING = "is_roaming"

    // JsonData Key
    const val DATA = "data"
    const val META_DATA = "meta_data"
    const val VERSION = "version"
    const val DATA_LIST = "data_list"
    const val RAW_CONTACTS_LIST = "raw_contact_list"

    // Etc
    const val PREF_MESSAGE_MAX_COUNT = "msgMaxCount"
    const val PREF_CALL_MAX_COUNT = "callMaxCount"
    /**
     * The PREF_ names above are preference key strings, while the two DEFAULT_ values are plain
     * counts, both 200.
     */
    const val DEFAULT_MAX_MSG_COUNT = 200
    const val DEFAULT_MAX_LOG_COUNT = 200

    // File Type for Logging
    const val FILE_TYPE_LOGS = "SALogsJSONFile"
    const val FILE_TYPE_CONTACTS = "SAContactJSONFile"
    const val FILE_TYPE_SEC_TAGS = "SASecTagsJSONFile"
    const val FILE_TYPE_PROFILE = "SAProfileJSONFile"
    const val FILE_TYPE_USER_LOGS = "SAContactsProviderLogs"
    const val FILE_TYPE_PROVIDER_LOGS = "SAProviderLogsFile"
    const val FILE_TYPE_LOGS_UPLOAD = "SALogsJSONFileUpload"
    const val FILE_TYPE_KIDS_MODE = "SAKidsModeJSONFile"

    // Change Type
    const val CHANGE_TYPE_INSERT = "insert"
    const val CHANGE_TYPE_UPDATE = "update"
    const val CHANGE_TYPE_DELETE = "delete"

    const val FEATURE = "feature"
    const val FEATURE_SUPPORT_LOG = "supportLog"
    /**
     * Stored as a string, not a number.
     */
    const val DEFAULT_COMPANION_VERSION = "2.14"

    // Content Type
    const val CONTENT_TYPE_SPEED_DIAL = "speed_dial"
    const val CONTENT_TYPE_KIDS_MODE_EMERGENCY_CONTACT = "kids_mode_emergency_contact"
    const val CONTENT_TYPE_KIDS_MODE_MEDICAL_INFO = "kids_mode_medical_info"
}
