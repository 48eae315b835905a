/*
 * Shared constants: preference file and key names, keys of wearable media extras, a response
 * timeout, the log tag and a queue size cap.
 */
package com.samsung.android.companionapps.mediacontrol.util

object SMediaConstants {

    const val emptyString = ""

    const val PREF_NAME_SOFTWARE_UPDATE = "pref_software_update"
    const val PREF_KEY_WATCH_DEVICE_ID = "device_id"
    /**
     * Joined with the watch Bluetooth address to name a per-watch preference file; prefix plus an
     * address string gives the file from which the Wear OS version is read.
     */
    const val PREF_NAME_DATA_FILE_PREFIX = "preference_capability_data_file_"
    const val PREF_KEY_WEAR_OS_VERSION = "key_wear_os"
    const val EXTRA_CUSTOM_ACTION_SHOW_ON_WEAR =
        "android.support.wearable.media.extra.CUSTOM_ACTION_SHOW_ON_WEAR"
    const val EXTRA_RESERVE_SLOT_SKIP_TO_NEXT =
        "android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_NEXT"
    const val EXTRA_RESERVE_SLOT_SKIP_TO_PREVIOUS =
        "android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_PREVIOUS"

    const val appResponseTimeOut = 6000L
    const val logTag = "smedia"
    const val maxQueueSize = 1000
}
