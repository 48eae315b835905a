/*
 * Collects the shared albums from the provider's space table into AlbumData objects and then gives
 * each one a thumbnail path from the item table. getSharedAlbums runs two queries in a fixed
 * order. The first query fills the caller's LinkedHashMap, keyed by constructId(spaceId). The
 * second query only adds thumbnails to albums that are already in that map. findSharedAlbums
 * supplies a fresh map and returns its values, in the order the first query produced them.
 */
package com.samsung.android.companionapps.gallery.data

import android.content.Context
import android.database.Cursor
import com.samsung.android.companionapps.gallery.data.GalleryLocalAlbum.AlbumData
import com.samsung.android.companionapps.gallery.utils.Log

class GallerySharedAlbum constructor(context: Context) {

    private val mResolver = context.contentResolver

    /**
     * Find all the shared albums.
     * @return A collection of albums shared by mde, family, etc.
     */
    fun findSharedAlbums(): Collection<AlbumData> {
        // A LinkedHashMap keeps insertion order, so the returned albums follow the first query's
        // sort: family albums first, then titles compared case-insensitively.
        val tempAlbums = linkedMapOf<String, AlbumData>()

        getSharedAlbums(tempAlbums)

        Log.i(TAG, " found shared albums${tempAlbums.size}items. ")
        // The result is the map's live values view, not a copy. An empty provider result gives an
        // empty collection.
        return tempAlbums.values
    }

    /**
     * Get shared albums and items from database.
     */
    fun getSharedAlbums(tempAlbums: LinkedHashMap<String, AlbumData>) {
        Log.i(TAG, "Query for shared album")
        // FAMILY_SHARED is a SQL expression, not a column name. It adds a computed column
        // "album_type", which is 0 when groupId starts with the prefix tested in FAMILY_SHARED and
        // 99 otherwise.
        val projection =
            arrayOf(
                "spaceId",
                "title",
                "modifiedTime",
                "media_count",
                "is_owned_by_me",
                FAMILY_SHARED
                    )
        var albumCursor: Cursor? = null
        try {
            // Sorting by album_type first puts the 0 (family) rows before the 99 rows; within each
            // group, titles are ordered case-insensitively.
            albumCursor = mResolver.query(
                MdeSpaceTable.CONTENT_URI,
                projection,
                null,
                null,
                "album_type, UPPER(title)")

            albumCursor.use {
                it?.apply {
                    // This moves the cursor to just before the first row, so the moveToNext loop
                    // visits every row from the top.
                    moveToPosition(-1)
                    while (moveToNext()) {
                        val title = getColumnIndex("title")
                        val nbMediaCol = getColumnIndex("media_count")
                        val spaceIdCol = getColumnIndex("spaceId")
                        val modifiedTimeCol = getColumnIndex("modifiedTime")
                        val ownerCol = getColumnIndex("is_owned_by_me")
                        val familyAlbumCol = getColumnIndex("album_type")
                        val constructedId = constructId(getString(spaceIdCol))
                        // Albums whose media_count is 0 are never added, so the thumbnail pass
                        // below also skips them.
                        if (getInt(nbMediaCol) > 0) {
                            // A shared album has been found
                            val item = AlbumData(
                                id = constructedId,
                                title = getString(title),
                                updated = getLong(modifiedTimeCol),
                                count = getInt(nbMediaCol),
                                isShared = true,
                                isSharedAlbumOwner = getInt(ownerCol) == 1,
                                isFamilyAlbum = getInt(familyAlbumCol) == 0
                                               )
                            // If a spaceId repeats, the later row replaces the value, but the key
                            // keeps its original position in the map.
                            tempAlbums.put(constructedId, item)
                            if (ENABLE_DEBUG) {
                                Log.d(TAG, "found shared album: ${tempAlbums.get(constructedId)}")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Whatever was added before the exception stays in the map, and the thumbnail query
            // below still runs.
            albumCursor?.close()
            Log.e(TAG, "null cursor found: " + e.message)
        }
        val threeIdProjection = arrayOf(
            "spaceId",
            "thumbnail_local_path"
                                       )

        try {
            // No sort order is given, so which item supplies an album's thumbnail depends on the
            // order in which the provider returns rows.
            albumCursor = mResolver.query(
                MdeItemTable.CONTENT_URI,
                threeIdProjection,
                null,
                null,
                null)
            albumCursor.use {
                it?.apply {
                    moveToPosition(-1)
                    while (moveToNext()) {
                        val spaceIdCol = getColumnIndex("spaceId")
                        val thumbnailCol =
                            getColumnIndex("thumbnail_local_path")
                        val constructedId = constructId(getString(spaceIdCol))
                        val tempAlbum = tempAlbums[constructedId]
                        // Only the first item row seen for a known album sets its thumbnail; later
                        // rows for that album are ignored because thumbnailUrl is no longer null.
                        if (tempAlbum != null && tempAlbum.thumbnailUrl == null) {
                            // Getting the thumbnail url
                            Log.i(TAG, "constructId = $constructedId")
                            tempAlbum.thumbnailUrl = getString(thumbnailCol)
                            // Putting an existing key back into a LinkedHashMap does not change
                            // the album's position.
                            tempAlbums.put(constructedId, tempAlbum)
                        }
                    }
                }
            }
            } catch (e: Exception) {
            albumCursor?.close()
            Log.e(TAG, "null cursor found: " + e.message)
        }
    }

    companion object {
        const val BUCKET_ID_PREFIX = "SAGallerySharedAlbum"
        const val FAMILY_SHARED = "case when groupId like 'SAFM%' then 0 else 99 end album_type"
        private const val TAG = "SharedAlbum"
        private const val ENABLE_DEBUG = true
        /**
         * For example, spaceId "abc" becomes "SAGallerySharedAlbum:abc". The same function keys
         * both passes, so their ids match.
         */
        fun constructId(spaceID: String): String = "$BUCKET_ID_PREFIX:$spaceID"
    }
}
