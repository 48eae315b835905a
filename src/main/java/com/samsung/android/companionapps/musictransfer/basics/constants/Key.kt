/*
 * Declares the string key constants under which values such as ids, titles, a playlist id and a
 * completion flag are stored and read.
 */
package com.samsung.android.companionapps.musictransfer.basics.constants

const val KEY_ADD_WATCH_TO_PLAYLIST = "key_add_watch_to_playlist"
const val KEY_USE_WATCH_DATA = "use_watch_data"
const val KEY_ID = "key_id"
const val KEY_TITLE = "key_title"
const val KEY_PLAYLIST_ID = "key_playlist_id"

const val KEY_TAG = "key_title"
const val KEY_RENAME_COMPLETED = "key_rename_completed"
const val KEY_IDS = "key_ids"
