/*
 * Shared preference keys, page values, sort options, sync types and message paths as compile-time
 * constants, so each Int or String is inlined wherever it is used.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

const val WATCH_TAG = "WATCH-"
const val KEY_SEND_DATA_TIME = "key_send_time"

/**
 * -1 lies outside the page values 1 to 4, so it never matches a real page.
 */
const val WATCH_NONE_PAGE = -1
const val WATCH_TRACK_PAGE = 1
const val WATCH_PLAYLIST_PAGE = 2
const val WATCH_ALBUM_PAGE = 3
const val WATCH_ARTIST_PAGE = 4

/**
 * WatchDBTrackingLiveData writes this prefix itself and appends #pageType, so for example the
 * playlist page uses key_sort_option#2.
 */
const val KEY_SORT_OPTION = "key_sort_option"
const val SORT_BY_NAME = 0
const val SORT_BY_DATE_ADDED = 1

const val KEY_ALBUM_ID = "key_album_id"

const val KEY_THUMBNAIL_LIST = "key_thumbnail_list"
const val KEY_THUMBNAIL_INFO = "key_thumbnail_info"
/**
 * The sync types run from 1 to 5, and each value is distinct.
 */
const val SYNC_TYPE_TRACKS = 1
const val SYNC_TYPE_THUMBNAILS = 2
const val SYNC_TYPE_DELETE_DATA = 3
const val SYNC_TYPE_OBSERVER_DATA = 4
const val SYNC_TYPE_OOBE_FINISH = 5
const val SYNC_DATA_RESPONSE_PATH = "/w_apps_music_transfer/message/syncData"
const val KEY_RESPONSE_INFO = "key_response_info"

const val SYNC_THUMBNAILS_RESPONSE_PATH = "/w_apps_music_transfer/message/sync_thumbnails"
const val KEY_OPERATION_RESPONSE = "key_operation_response"
