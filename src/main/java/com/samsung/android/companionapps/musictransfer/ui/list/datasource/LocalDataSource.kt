/*
 * Reads the device's local media store to supply tracks, albums, artists and playlists to the list
 * UI through IDataSource. Each method asks MediaContents for a content URI, runs a query through
 * DbUtils, and turns the returned cursor into repository model objects, either through Track.build
 * or through a manual moveToFirst/moveToNext loop. All track queries share the filter of a
 * non-empty title and is_music=1, and differ only in URI and the bound id. Albums, artists and
 * playlists are sorted by name with localized collation, and their counts are logged when debug
 * logging is enabled. The only state shared between calls is the context and the lazily built
 * logger.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.datasource

import android.content.Context
import android.util.Log
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.repository.AlbumRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.ArtistRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track

class LocalDataSource(private val context: Context) : IDataSource {

    /**
     * Built on first use; preLog is set to this instance's simple tag so that every size log below
     * is prefixed with it.
     */
    internal val logger: Logger by lazy {
        MessageLog.createLogger("UiList").apply {
            preLog = simpleTag(this@LocalDataSource)
        }
    }

    /**
     * Used only by getUserPlaylistQueryParam for the playlist-members URI, where the track id is
     * read from the audio_id column.
     */
    private val playlistTrackProjection =
        arrayOf(
            "audio_id",
            "title",
            "_data",
            "artist",
            "album_id",
            "_size",
            "date_added"
        )

    /**
     * The type picks the query. Type 1 returns the members of playlist id in play_order. Type 2
     * returns tracks whose album_id is id, and type 3 returns tracks whose artist_id is id. Any
     * other type returns an empty list without querying. For example, tracks(3, 7) binds "7" to
     * artist_id=?.
     */
    override suspend fun tracks(type: Int, id: Long): List<Track> {
        return when (type) {
            // user playlist
            1 -> {
                val cursor = DbUtils.query(context, getUserPlaylistQueryParam(id))
                Track.build(cursor)
            }
            // album or artist
            2, 3 -> {
                // The id goes in as a string argument for the single ? in the selection. No sort
                // options are passed, so rows come back in whatever order the provider uses.
                val cursor =
                    DbUtils.query(
                        context,
                        Track.DEFAULT_URI,
                        Track.DEFAULT_PROJECTION,
                        detailTrackSelection(type),
                        arrayOf(id.toString()),
                        null
                    )
                Track.build(cursor)
            }
            else -> {
                emptyList()
            }
        }
    }

    /**
     * Returns every music track with a non-empty title, ordered by Track.DEFAULT_SORT_OPTIONS,
     * with no id filter.
     */
    override suspend fun tracks(): List<Track> {
        val cursor =
            DbUtils.query(
                context,
                Track.DEFAULT_URI,
                Track.DEFAULT_PROJECTION,
                "title != '' AND is_music=1",
                sortOptions = Track.DEFAULT_SORT_OPTIONS
            )
        return Track.build(cursor)
    }

    override suspend fun albums(): List<AlbumRepository.Album> {
        // The !! in the query below throws NullPointerException if MediaContents returns no album
        // URI.
        val contentUri = MediaContents.Albums.getContentUri()
        val list = ArrayList<AlbumRepository.Album>()
        val cursor =
            DbUtils.query(
                context,
                contentUri!!,
                arrayOf("_id", "album", "artist"),
                null,
                null,
                arrayOf(
                    DbUtils.SortOption(
                        "album",
                        collate = DbUtils.SortOption.Collate.LOCALIZED
                    )
                )
            )
        // A null cursor leaves the list empty. use closes the cursor even if a column lookup or
        // read throws.
        cursor?.use {
            // An empty result skips the column lookups and the size log. getColumnIndexOrThrow
            // throws IllegalArgumentException if the provider lacks one of the projected columns.
            if (it.count != 0) {
                val idIndex = it.getColumnIndexOrThrow("_id")
                val albumIndex = it.getColumnIndexOrThrow("album")
                val artistIndex = it.getColumnIndexOrThrow("artist")
                if (it.moveToFirst()) {
                    do {
                        list.add(
                            AlbumRepository.Album(
                                it.getLong(idIndex),
                                it.getString(albumIndex),
                                it.getString(artistIndex)
                            )
                        )
                    } while (it.moveToNext())
                }
                // The album count is logged here, inside the non-empty branch, so nothing is
                // logged for zero albums or a null cursor.
                val forceLog = logger.forceLog
                // Logging happens if any one of three conditions holds: the DEV flag, a logger
                // level of DEBUG or lower, or forceLog.
                if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
                    Log.i(
                        logger.tagInfo,
                        logger.preLog + prependIndent(toPrivacy("albums size=" + list.size), 0)
                    )
                }
            }
        }
        return list
    }

    /**
     * Each artist row carries its album and track counts, read as Int.
     */
    override suspend fun artists(): List<ArtistRepository.Artist> {
        val contentUri = MediaContents.Artists.getContentUri()
        val list = ArrayList<ArtistRepository.Artist>()
        val cursor =
            DbUtils.query(
                context,
                contentUri!!,
                arrayOf("_id", "artist", "number_of_albums", "number_of_tracks"),
                null,
                null,
                arrayOf(
                    DbUtils.SortOption(
                        "artist",
                        collate = DbUtils.SortOption.Collate.LOCALIZED
                    )
                )
            )
        cursor?.use {
            if (it.count != 0) {
                val idIndex = it.getColumnIndexOrThrow("_id")
                val artistIndex = it.getColumnIndexOrThrow("artist")
                val albumCountIndex = it.getColumnIndexOrThrow("number_of_albums")
                val trackCountIndex = it.getColumnIndexOrThrow("number_of_tracks")
                if (it.moveToFirst()) {
                    do {
                        list.add(
                            ArtistRepository.Artist(
                                it.getLong(idIndex),
                                it.getString(artistIndex),
                                it.getInt(albumCountIndex),
                                it.getInt(trackCountIndex)
                            )
                        )
                    } while (it.moveToNext())
                }
            }
        }
        // This runs after the cursor block has closed, so it also logs when the cursor was null or
        // empty, reporting size 0.
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
            val tagInfo = logger.tagInfo
            MessageLog.logInfo(
                logger.preLog,
                MessageLog.formatMessage(list.size, 0, "artists size="),
                tagInfo
            )
        }
        return list
    }

    override suspend fun playlists(): List<PlaylistRepository.Playlist> {
        // Unlike the album and artist URIs, the playlists URI is resolved with the context. It is
        // still forced with !! below.
        val contentUri = MediaContents.Playlists.getContentUri(context)
        val list = ArrayList<PlaylistRepository.Playlist>()
        val cursor =
            DbUtils.query(
                context,
                contentUri!!,
                arrayOf("_id", "name"),
                null,
                null,
                arrayOf(
                    DbUtils.SortOption(
                        "name",
                        collate = DbUtils.SortOption.Collate.LOCALIZED
                    )
                )
            )
        cursor?.use {
            if (it.count != 0) {
                val idIndex = it.getColumnIndexOrThrow("_id")
                val nameIndex = it.getColumnIndexOrThrow("name")
                if (it.moveToFirst()) {
                    do {
                        list.add(
                            PlaylistRepository.Playlist(
                                it.getLong(idIndex),
                                it.getString(nameIndex)
                            )
                        )
                    } while (it.moveToNext())
                }
            }
        }
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
            val tagInfo = logger.tagInfo
            MessageLog.logInfo(
                logger.preLog,
                MessageLog.formatMessage(list.size, 0, "playlists size="),
                tagInfo
            )
        }
        return list
    }

    /**
     * tracks calls this only for types 2 and 3. Each yields a selection with exactly one ?
     * placeholder, which the caller binds to the album or artist id. Any type other than 1, 2 or 3
     * returns null.
     */
    private fun detailTrackSelection(type: Int): String? =
        when (type) {
            1 -> {
                ""
            }
            2 -> {
                "title != '' AND is_music=1 AND album_id=?"
            }
            3 -> {
                "title != '' AND is_music=1 AND artist_id=?"
            }
            else -> null
        }

    /**
     * Queries the members of playlist id, with the same title and music filter as the other track
     * queries. Sorting on play_order keeps the tracks in playlist order, and the !! throws if no
     * members URI is returned.
     */
    private fun getUserPlaylistQueryParam(id: Long): DbUtils.QueryParam {
        val contentUri = MediaContents.Playlists.Members.getContentUri(context, id)
        return DbUtils.QueryParam(
            contentUri!!,
            playlistTrackProjection,
            "title != '' AND is_music=1",
            null,
            arrayOf(DbUtils.SortOption("play_order"))
        )
    }
}
