/*
 * Defines the SharedPreferences file names and keys used by the music transfer code. Writers and
 * readers, such as a PreferenceLiveData built for one of these keys, must use the same string.
 * Changing a value stops the code from finding data already stored under the old string.
 */
package com.samsung.android.companionapps.musictransfer.preference

const val PREF_MUSIC = "com.samsung.android.companionapps.musictransfer"
const val PREF_NAME_SELECTED_DEVICE = "pref_last_selected_device_data"

const val KEY_PLAYLIST_ID = "add_to_playlist_id"
const val KEY_WATCH_ANDROID_SDK = "watch_android_sdk"
const val KEY_WATCH_DEVICE_ID = "watch_device_id"
const val KEY_FREE_SPACE = "music_free_space"
const val KEY_SUPPORT_AUTO_SYNC = "music_support_auto_sync"
const val KEY_AUTO_SYNC_ENABLED = "music_auto_transfer_enabled"
const val KEY_MUSIC_TRANSFER_VERSION = "music_transfer_version"

const val KEY_AUTO_TRACK_COUNT = "music_auto_transfer_track_size"
const val KEY_AUTO_PLAYLIST_IDS = "music_auto_transfer_playlists_ids_"
const val KEY_AUTO_PLAYLIST_COUNT = "music_auto_transfer_playlists_size"
const val KEY_AUTO_PLAYLIST_NAMES = "music_auto_transfer_playlists_name_"
const val KEY_AUTO_ENABLE_AUTO_SYNC = "music_auto_transfer_enable_auto_sync"
const val PREF_KEY_DEVICE_ID = "device_id"
const val PREFERENCE_CAPABILITY_DATA_FILE_PREFIX = "preference_capability_data_file_"

const val PREFERENCE_KEY_WATCH_SDK_VERSION = "key_watch_sdk_version"
