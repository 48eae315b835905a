/*
 * Raw SQL for grouped and joined track queries; being const vals lets the DAO @Query annotations
 * use them.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

/**
 * One row per albumId: num_track counts its tracks and date_added is the earliest; tracks added at
 * 5, 2 and 9 give 3 and 2.
 */
const val QUERY_ALBUMS = "SELECT albumId AS id, album, artist, COUNT(*) as $NUM_TRACK, MIN(dateAdded) as $DATE_ADDED FROM $TRACK_TABLE GROUP BY albumId"
const val QUERY_ARTISTS = "SELECT artistId AS id, artist, albumId, MIN(dateAdded) as $DATE_ADDED, COUNT(*) as $NUM_TRACK, COUNT(DISTINCT albumId) as $NUM_ALBUM FROM $TRACK_TABLE GROUP BY artistId ORDER BY album, albumId, title"

// for tracks
const val TRACKS_BY_PLAYLIST = "SELECT M.[id], T.[title], T.[artistId], T.[artist], T.[albumId], T.[size], T.[dateAdded], M.[order] FROM [$TRACK_TABLE] T JOIN [$PLAYLIST_MAP_TABLE] M ON T.[id] = M.[audioId] WHERE M.[playlistId]="

// album ids of a playlist's tracks, in play order
const val QUERY_PLAYLIST_DETAIL = "SELECT IFNULL(T.[albumId], -1) as albumId FROM [$PLAYLIST_MAP_TABLE] M LEFT JOIN [$TRACK_TABLE] T ON T.[id] = M.[audioId] WHERE M.[playlistId]=:playlistId ORDER BY M.[order]"

// only returns the first by a playlistId
const val QUERY_ALBUM_ID_BY_PLAYLIST = "SELECT IFNULL(T.[albumId], -1) as albumId FROM [$PLAYLIST_TABLE] P LEFT JOIN [$PLAYLIST_MAP_TABLE] M ON M.[playlistId] = P.[id] LEFT JOIN [$TRACK_TABLE] T ON T.[id] = M.[audioId] WHERE P.[id]=:playlistId ORDER BY M.[order] LIMIT 1"
