/*
 * Table names and result-column aliases shared by the SQL strings and by @ColumnInfo on the
 * grouped result classes.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

const val TRACK_TABLE = "watch_track"
const val PLAYLIST_TABLE = "watch_playlist"
const val PLAYLIST_MAP_TABLE = "watch_playlist_map"
const val NUM_TRACK = "num_track"
const val NUM_ALBUM = "num_album"
const val DATE_ADDED = "date_added"
