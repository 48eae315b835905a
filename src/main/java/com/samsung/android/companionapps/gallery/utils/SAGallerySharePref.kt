package com.samsung.android.companionapps.gallery.utils

import android.content.Context

/**
 * The connected watch's details that the host keeps in shared preferences: its Bluetooth address
 * (the software-update preferences' device_id) and its Wear OS version (key_wear_os in that
 * watch's capability data file). An unknown value reads as "".
 */
object SAGallerySharePref {
    private const val PREF_NAME_SOFTWARE_UPDATE = "pref_software_update"
    private const val PREF_KEY_WATCH_DEVICE_ID = "device_id"
    private const val PREF_NAME_DATA_FILE_PREFIX = "preference_capability_data_file_"
    private const val PREF_KEY_WEAR_OS_VERSION = "key_wear_os"

    @JvmStatic
    fun getBTAddress(context: Context): String? =
        context.getSharedPreferences(PREF_NAME_SOFTWARE_UPDATE, Context.MODE_PRIVATE)
            .getString(PREF_KEY_WATCH_DEVICE_ID, "")

    @JvmStatic
    fun getWearOSVersion(context: Context): String? =
        context.getSharedPreferences(PREF_NAME_DATA_FILE_PREFIX + getBTAddress(context), Context.MODE_PRIVATE)
            .getString(PREF_KEY_WEAR_OS_VERSION, "")
}
