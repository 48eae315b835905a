/*
 * Resolves MediaStore audio IDs and file paths through the content resolver, and counts send
 * results from the SendTracks provider. Single-item lookups return 0 or null when the row is
 * missing or the query fails. The batch path-to-ID lookup splits the paths into chunks of at most
 * 990 bound arguments and runs one IN (...) query per chunk. getAudioIds then copies that map's
 * values into an array, so its order follows HashMap iteration, not the order of the input paths.
 */
package com.samsung.android.companionapps.musictransfer.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.transfer.message.SendTracks

object MediaDbUtils {
    /**
     * Built on first use by createLogger, which sets its tag to TAG before any call reads tagInfo
     * or preLog.
     */
    private val logger by lazy { createLogger() }

    fun getAudioId(
        context: Context,
        uri: Uri,
    ): Long {
        // Stays 0 when the cursor is null, when it is empty, or when IllegalStateException is
        // thrown; any other exception propagates to the caller.
        var audioId: Long = 0
        try {
            val cols = arrayOf(MediaStore.Audio.Media._ID)
            val cursor: Cursor? = context.contentResolver.query(uri, cols, null, null, null)
            cursor?.use {
                if (it.count == 0) {
                    Log.e(
                        logger.tagInfo,
                        logger.preLog + "getAudioId : no exist item for uri $uri".toPrivacy().prependIndent(0),
                    )
                } else {
                    // Only the first row is read, and the projection holds only _ID, so column 0
                    // is the ID.
                    it.moveToFirst()
                    audioId = it.getLong(0)
                }
            } ?: Log.e(
                logger.tagInfo,
                logger.preLog + "getAudioId : no exist item for uri $uri".toPrivacy().prependIndent(0),
            )
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        return audioId
    }

    /**
     * Matches the DATA column exactly against path on external audio. It returns 0 when no row
     * matches, when the cursor is null, or when any exception is thrown.
     */
    fun getAudioId(
        context: Context,
        path: String,
    ): Long {
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val cols = arrayOf(MediaStore.Audio.Media._ID)
        // The path is bound as a selection argument, so quotes or other characters in it need no
        // escaping.
        val where = MediaStore.Audio.Media.DATA + "=?"
        val args = arrayOf(path)

        return try {
            val cursor = context.contentResolver.query(uri, cols, where, args, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    it.getLong(0)
                } else {
                    0
                }
            } ?: 0
        } catch (e: Exception) {
            MessageLog.logError(logger.preLog, "getAudioId$e".toPrivacy().prependIndent(0), logger.tagInfo)
            return 0
        }
    }

    fun getAudioIds(
        context: Context,
        filePaths: Array<String>?,
    ): LongArray? {
        val pathToIdMap = getAudioPathToIdMap(context, filePaths)
        // A null map covers null or empty input, a null cursor, and any chunk that matched no
        // rows.
        if (pathToIdMap == null) {
            MessageLog.logError(
                logger.preLog,
                "getAudioIds : filePaths size ${filePaths?.size.toString().ifEmpty { "null" }}, return size 0"
                    .toPrivacy()
                    .prependIndent(0),
                logger.tagInfo,
            )
            return null
        } else {
            val mapSize = pathToIdMap.size
            if (mapSize == 0) {
                MessageLog.logError(
                    logger.preLog,
                    "getAudioIds : filePaths size ${filePaths!!.size}, pathToIdMap size 0".toPrivacy().prependIndent(0),
                    logger.tagInfo,
                )
                return null
            }
            // Its length is the number of distinct paths found. This can be fewer than filePaths,
            // because unmatched paths are absent and duplicate paths collapse into one key.
            val ret = LongArray(mapSize)
            var i = 0
            for (id in pathToIdMap.values) {
                ret[i] = id
                i++
            }
            return ret
        }
    }

    /**
     * Returns null for null or empty input, for a null cursor, or as soon as any chunk matches no
     * rows; matches from earlier chunks are then discarded. Otherwise each returned DATA path maps
     * to its _ID, and paths in a chunk that has other matches are simply left out.
     */
    fun getAudioPathToIdMap(
        context: Context,
        filePaths: Array<String>?,
    ): HashMap<String?, Long>? {
        val pathToIdMap = HashMap<String?, Long>()
        if (!filePaths.isNullOrEmpty()) {
            val filePathSize = filePaths.size
            var offset = 0
            while (offset < filePathSize) {
                var ree = offset + SQLITE_MAX_VARIABLE_NUMBER
                // Gives the chunk size. For example, with 2000 paths: at offset 0 the size is 990;
                // at offset 990 it is again 990, because 1980 is not above 2000; at offset 1980 it
                // is 2000 - 1980 = 20.
                ree = if (ree > filePathSize) filePathSize - offset else SQLITE_MAX_VARIABLE_NUMBER

                val projection =
                    arrayOf(
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.AudioColumns.DATA,
                    )
                val selection =
                    StringBuilder().append(MediaStore.Audio.AudioColumns.DATA).append(" IN (")
                // One placeholder slot per path in this chunk; the loop below overwrites each slot
                // with the path at offset + i.
                val selectionArgs = if (ree > 0) Array(ree) { "" } else return null
                var i = 0
                while (i < ree) {
                    selection.append("?,")
                    selectionArgs[i] = filePaths[offset + i]
                    i++
                }
                // Drops the trailing comma, so three paths give "DATA IN (?,?,?)" with DATA
                // replaced by its column name.
                selection.deleteCharAt(selection.lastIndexOf(","))
                selection.append(')')

                val query: Cursor? =
                    context.contentResolver.query(
                        MediaContents.Tracks.CONTENT_URI,
                        projection,
                        selection.toString(),
                        selectionArgs,
                        null,
                    )

                val result =
                    query?.use { cursor ->
                        if (cursor.count == 0) {
                            false
                        } else {
                            val idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                            val dataIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)
                            cursor.moveToFirst()
                            do {
                                val id = cursor.getLong(idIndex)
                                val storagePath: String? = cursor.getString(dataIndex)
                                // Keyed by the path the provider returns. If two rows carry the
                                // same path, the later row's ID overwrites the earlier one.
                                pathToIdMap[storagePath] = id
                                // Per-track logging runs only in DEV builds, at log level 3 or
                                // lower, or when forceLog is set.
                                if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                                    Log.i(
                                        logger.tagInfo,
                                        logger.preLog + "track id: $id, path: $storagePath".toPrivacy().prependIndent(0),
                                    )
                                }
                            } while (cursor.moveToNext())
                            true
                        }
                    } ?: false
                if (!result) return null

                // Advances by the full chunk size even after the shorter last chunk. Offset then
                // passes filePathSize, which ends the loop; for 2000 paths it stops at 2970.
                offset += SQLITE_MAX_VARIABLE_NUMBER
            }
        } else {
            MessageLog.logError(
                logger.preLog,
                "getAudioPathToIdMap - filePaths is empty ".toPrivacy().prependIndent(0),
                logger.tagInfo,
            )
            return null
        }
        return pathToIdMap
    }

    /**
     * A file URI returns its path without any query. A content URI reads DATA from the first row.
     * Any other scheme, including a null scheme, returns null, as do a query exception and an
     * empty cursor.
     */
    fun getPathFromUri(
        context: Context,
        uri: Uri,
    ): String? {
        var result: String? = null
        if (uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) {
            return uri.path
        } else if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true)) {
            try {
                val projection =
                    arrayOf(
                        MediaStore.Audio.AudioColumns.DATA,
                    )
                val query = context.contentResolver.query(uri, projection, null, null, null)
                query?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(0)
                    }
                }
            } catch (e: Exception) {
                MessageLog.logError(logger.preLog, "getPathFromUri: $e".toPrivacy().prependIndent(0), logger.tagInfo)
            }
        }

        return result
    }

    /**
     * Returns a two-element list of [successCount, totalCount], or null when the cursor is null or
     * the table has no rows. A row counts as a success when its status equals either the localized
     * "added" or "transferred" resource string.
     */
    fun getSendInfoCount(context: Context): MutableList<Int>? {
        var successCount = 0
        var totalCount = 0
        val list: MutableList<Int> = ArrayList()
        val contentResolver = context.contentResolver
        val projection = arrayOf("status")

        val cursor = contentResolver.query(SendTracks.CONTENT_URI, projection, null, null, null)

        cursor?.use {
            if (it.count == 0) {
                // Returning from inside use still closes the cursor.
                return null
            }
            it.moveToFirst()

            do {
                val status = it.getString(0)
                if (status == context.getString(R.string.music_transfer_added) ||
                    status == context.getString(R.string.music_transfer_transferred)
                ) {
                    successCount++
                }
                totalCount++
            } while (it.moveToNext())
            list.add(successCount)
            list.add(totalCount)
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                MessageLog.logInfo(
                    logger.preLog,
                    "getSendInfoCount successCount : $successCount, totalCount : $totalCount"
                        .toPrivacy()
                        .prependIndent(0),
                    logger.tagInfo,
                )
            }
        } ?: return null

        return list
    }

    /**
     * JvmStatic lets Java call MediaDbUtils.createLogger() directly. Each call returns a new
     * Logger.
     */
    @JvmStatic
    fun createLogger(): Logger {
        val logger = Logger()
        logger.tag = TAG
        return logger
    }

    private const val TAG = "MediaDbUtils"

    // Upper bound of bound arguments per SQLite query
    private const val SQLITE_MAX_VARIABLE_NUMBER = 990
}
