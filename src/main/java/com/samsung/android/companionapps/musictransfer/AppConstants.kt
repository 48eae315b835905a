/*
 * Holds the package's shared compile-time switches, a default free-space figure, result codes and
 * broadcast action names. Only FEATURE_ENABLE_TRACKS_ON_WATCH is not a constant: its getter reads
 * WatchDeviceInfo on every access, so its value can change at runtime.
 */
package com.samsung.android.companionapps.musictransfer

import com.samsung.android.companionapps.musictransfer.device.WatchDeviceInfo

const val DEBUG_NOT_INSTALLED_SAMSUNG_MUSIC = false
const val TARGET_WATCH_MODEL = 6
const val FEATURE_SEND_HUGE_MSG_BY_CHANNEL = true

/**
 * `true` if the watch device supports tracks on watch. Otherwise, `false`
 */
val FEATURE_ENABLE_TRACKS_ON_WATCH: Boolean
    get() = WatchDeviceInfo.supportTrackOnWatch

/**
 * `true` if renaming playlists is supported. Otherwise, `false`
 */
const val SUPPORT_RENAME_PLAYLIST = true

/**
 * `true` if transfer over WifiP2P is enabled. Otherwise, `false`
 */
const val FEATURE_ENABLE_WIFI_P2P_TRANSFER = true

/**
 * 0x4000000 is 67,108,864, which is 64 × 1024 × 1024.
 */
const val DEFAULT_FREE_SPACE_STORAGE: Long = 0x4000000

/**
 * UNDEFINED is negative, so it cannot match RESULT_OK (zero) or any of the positive error codes
 * that follow.
 */
const val UNDEFINED = -1
const val RESULT_OK = 0
const val ERROR_MAX_LENGTH = 1
const val ERROR_INVALID_CHARACTER = 2
const val ERROR_ALREADY_IN_USED = 4
const val ERROR_UNKNOWN = 5

/**
 * Each action string is fully qualified with the package name, so it cannot clash with other apps'
 * actions.
 */
const val ACTION_SHOW_LOW_MEMORY_MESSAGE = "com.samsung.android.companionapps.musictransfer.action.show_low_memory_auto_dialog"
const val ACTION_SHOW_LOW_MEMORY_TRANSFER = "com.samsung.android.companionapps.musictransfer.action.show_low_memory_manual_dialog"
const val ACTION_SHOW_COOL_DOWN = "com.samsung.android.companionapps.musictransfer.action.cool_down_dialog"
const val ACTION_SHOW_FAILED = "com.samsung.android.companionapps.musictransfer.action.show_failed_dialog"
const val ACTION_SHOW_DUPLICATE_TRACK = "com.samsung.android.companionapps.musictransfer.action.duplicate_track_dialog"
const val ACTION_CANCEL_AUTO_SYNC_NO_PERMISSION = "com.samsung.android.companionapps.musictransfer.action.cancel_auto_sync_no_permission_dialog"
const val ACTION_SYNC_DATA_FINISH = "com.samsung.android.companionapps.musictransfer.action.sync_data_finish"
const val ACTION_OPERATION_COMPLETE = "com.samsung.android.companionapps.musictransfer.action.operation_complete"
const val ACTION_SHOW_LOCATION_TIP_CARD = "com.samsung.android.companionapps.musictransfer.action.show_location_tip_card"

/**
 * Matches the leading text of every ACTION_ string above. Being private, it is visible only inside
 * this file.
 */
private const val ACTION_PREFIX = "com.samsung.android.companionapps.musictransfer.action."
