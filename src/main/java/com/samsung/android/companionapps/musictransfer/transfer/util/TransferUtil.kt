/*
 * Keeps a send queue of music tracks in the SendTracks content provider. It reads rows from the
 * media library, turns each into a queue row with status 1 and a 1-based track_order, and
 * bulk-inserts them through a URI from toDeleteBeforeInsertUri. updateSendingStatus moves a row
 * from status 1 to 2, and updateSendComplete moves it from status 2 to a value the caller gives.
 * Each update matches only rows in the expected prior status, so an out-of-order call changes
 * nothing and returns 0. Every suspend method runs its provider work on Dispatchers.IO.
 */
package com.samsung.android.companionapps.musictransfer.transfer.util

import android.content.ContentValues
import android.content.Context
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.bulkInsert
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.delete
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.query
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.update
import com.samsung.android.companionapps.musictransfer.basics.ktx.net.toDeleteBeforeInsertUri
import com.samsung.android.companionapps.musictransfer.basics.list.query.QueryArgs
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.transfer.NotifyManager
import com.samsung.android.companionapps.musictransfer.transfer.message.SendTracks
import com.samsung.android.companionapps.musictransfer.transfer.message.Track
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.ui.list.repository.SendRepository
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TransferUtil {

	/**
	 * Built on first use with no locking.
	 */
	private val logger by lazy(LazyThreadSafetyMode.NONE) { obtainLogger() }

	@JvmStatic
	fun obtainLogger() = MessageLog.createLogger("FT-Util")

	// #######################################################################
	// public methods
	// #######################################################################

	fun getDisplayName(filePath: String?): String {
		val p = filePath ?: ""
		// Examples: "/music/a.mp3" gives "a.mp3", a path with no slash is returned whole, and null
		// gives "".
		return p.substringAfterLast('/', p)
	}

	fun getFileName(input: String): String {
		// Example: "/music/a.b.mp3" gives "a.b"; with no slash or no dot, that step leaves its
		// input unchanged.
		return input.substringAfterLast('/').substringBeforeLast('.')
	}

	suspend fun addReadyTracksFromIds(context: Context, ids: List<Long>): Int = withContext(Dispatchers.IO) {
		val list = getReadyTrackValuesFromIds(context, ids)
		val newUri = SendTracks.CONTENT_URI.toDeleteBeforeInsertUri()
		// Returns the row count reported by bulkInsert for the values built from the media
		// library.
		val count = context.bulkInsert(newUri, list.toTypedArray())
		logger.d { "addReadyTracks result $count" }
		count
	}

	suspend fun addReadyTracksFromTracks(context: Context, tracks: List<Track>): Int = withContext(Dispatchers.IO) {
		val list = getReadyTrackValuesFromTracks(context, tracks)
		val newUri = SendTracks.CONTENT_URI.toDeleteBeforeInsertUri()
		val count = context.bulkInsert(newUri, list.toTypedArray())
		logger.d { "addReadyTracks result $count" }
		count
	}

	suspend fun clearSendTracks(context: Context): Int = withContext(Dispatchers.IO) {
		logger.d { "clearSendTracks is called" }
		// The shared notification info is reset before the rows are deleted; the null selection
		// removes every queue row.
		NotifyManager.currentInfo = null

		context.delete(SendTracks.CONTENT_URI, null, null)
	}

	suspend fun readyToSend(context: Context, track: TrackInfo): Boolean = withContext(Dispatchers.IO) {
		// A track counts as ready only if its queue row exists and is still in status 1, queued
		// but not yet sending.
		val where = "_id=" + track.id + " AND status=1"

		val ready = context.query(
			SendTracks.CONTENT_URI,
			arrayOf("_id"),
			where,
			null,
			null
		)?.use {
			// A null cursor falls through to false below.
			it.count > 0
		} ?: false

		logger.d { "readyToSend: ${track.id} => ready: $ready" }

		ready
	}

	suspend fun updateSendingStatus(context: Context, track: TrackInfo): Int = withContext(Dispatchers.IO) {
		logger.d { "updateSendingStatus ${track.data}" }
		val values = ContentValues().apply {
			put("status", 2)
		}
		// Only a row in status 1 moves to 2, so a second call for the same track returns 0 and
		// takes the log branch.
		val selection = "_id=? AND status=1"
		val selectionArgs = arrayOf(track.id.toString())
		val count = context.update(SendTracks.CONTENT_URI, values, selection, selectionArgs)
		if (count < 1) {
			logger.d { "updateSendingStatus failed[$count], where[$selection], selectionArgs[${selectionArgs.joinToString()}], $values" }
		}
		count
	}

	suspend fun updateSendComplete(
		context: Context,
		track: TrackInfo?,
		filePath: String,
		transferStatus: Int
	): Int = withContext(Dispatchers.IO) {
		logger.d { "updateSendComplete: $track" }
		val timeStamp = Date(System.currentTimeMillis()).run {
			SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
		}

		val values = ContentValues().apply {
			put("status", transferStatus)
		}

		// With no track, the row is found by its file path in the data column; otherwise it is
		// found by its queue _id.
		val (selection, selectionArgs) = if (track == null) {
			"data=?" to arrayOf(filePath)
		} else {
			"_id=?" to arrayOf(track.id.toString())
		}
		// Only rows in status 2 take the final status. Example: track id 7 gives "_id=? AND
		// status=2" with args ["7"].
		val finalSelection = selection + " AND status=2"

		val count = context.update(
			SendTracks.CONTENT_URI,
			values,
			finalSelection,
			selectionArgs
		)

		if (count < 1) {
			logger.d { "updateSendComplete failed[$count], where[$finalSelection], selectionArgs[${selectionArgs.joinToString()}], $values" }
		}

		count
	}

	suspend fun removeDuplicatedTracks(context: Context, duplicated: ArrayList<TrackInfo>): Int = withContext(Dispatchers.IO) {
		val ids = ArrayList<Long>()

		for (dup in duplicated) {
			ids.add(dup.id)
		}

		val uri = SendTracks.CONTENT_URI
		// joinToString uses ", ", so ids 3 and 5 give "_id IN (3, 5)".
		val selection = "_id IN (" + ids.joinToString() + ")"

		context.delete(uri, selection)
	}

	suspend fun getTrackArrayFromIds(context: Context, ids: List<Long>): ArrayList<Track> = withContext(Dispatchers.IO) {
		val list = ArrayList<Track>()

		QueryArgs().apply {
			uri = MediaContents.Tracks.CONTENT_URI
			projection = arrayOf(
				"_id",
				"_data",
				"_size"
			)
			// These ids are media-library _id values, not queue row ids.
			selection = "_id IN (" + ids.joinToString() + ")"
		}.let { args ->
			context.query(args)
		}?.use { cursor ->
			val count = cursor.count

			if (count == 0) {
				// Returns the empty list from inside use, so the cursor is still closed.
				return@withContext list
			}

			val idColumn = cursor.getColumnIndex("_id")
			val dataColumn = cursor.getColumnIndex("_data")
			val sizeColumn = cursor.getColumnIndex("_size")

			if (cursor.moveToFirst()) {
				do {
					// Values are passed in the order id, size, path.
					val track = Track(
						cursor.getLong(idColumn),
						cursor.getLong(sizeColumn),
						cursor.getString(dataColumn)
					)
					list.add(track)
				} while (cursor.moveToNext())
			}
		}

		list
	}

	suspend fun getTrackInfoArrayFromTracks(context: Context, tracks: List<Track>): ArrayList<TrackInfo> = withContext(Dispatchers.IO) {
		val projection = arrayOf(
			"_id",
			"audio_id",
			"title",
			"data",
			"size"
		)

		// Each track's path is queued as a match on the data column. flush then yields one cursor,
		// which may be null, so every query call must come before flush.
		val helper = MultipleQueryHelper(
			context,
			SendTracks.CONTENT_URI,
			projection,
			"data"
		).apply {
			tracks.forEach { t ->
				query(t.data)
			}
		}

		ArrayList<TrackInfo>().apply {
			helper.flush()?.use { cursor ->
				val count = cursor.count

				if (count != 0) {
					// getColumnIndexOrThrow throws if a column is missing, whereas the other
					// readers here use getColumnIndex, which returns -1.
					val idColumn = cursor.getColumnIndexOrThrow("_id")
					val audioIdColumn = cursor.getColumnIndexOrThrow("audio_id")
					val titleColumn = cursor.getColumnIndexOrThrow("title")
					val dataColumn = cursor.getColumnIndexOrThrow("data")
					val sizeColumn = cursor.getColumnIndexOrThrow("size")

					if (cursor.moveToFirst()) {
						do {
							add(
								TrackInfo(
									id = cursor.getLong(idColumn),
									audioId = cursor.getLong(audioIdColumn),
									title = cursor.getString(titleColumn),
									data = cursor.getString(dataColumn),
									size = cursor.getLong(sizeColumn)
								)
							)
						} while (cursor.moveToNext())
					}
				}
			}
		}
	}

	suspend fun getRetryTrackArray(context: Context): ArrayList<Track> = withContext(Dispatchers.IO) {
		val list = ArrayList<Track>()

		SendRepository.get(context).getReadySendTracks().forEach {
			// The queue row's audioId is used as the Track id, so the result holds media-library
			// ids, the form the add methods read.
			list.add(Track(it.audioId, it.size, it.data))
		}

		list
	}

	// #######################################################################
	// private methods
	// #######################################################################

	private suspend fun getReadyTrackValuesFromIds(context: Context, ids: List<Long>): ArrayList<ContentValues> = withContext(Dispatchers.IO) {
		val valuesList = ArrayList<ContentValues>()

		QueryArgs().apply {
			uri = MediaContents.Tracks.CONTENT_URI
			projection = arrayOf(
				"_id",
				"title",
				"album_id",
				"_data",
				"_size"
			)
			selection = "_id IN (" + ids.joinToString() + ")"
		}.let { args ->
			context.query(args)
		}?.use { cursor ->
			val count = cursor.count

			if (count == 0) {
				return@withContext valuesList
			}

			// order of each id in the requested list, starting at 1
			val orderMap = HashMap<Long, Int>().apply {
				for (i in ids.indices) {
					put(ids[i], i + 1)
				}
			}

			val columnIdIdx = cursor.getColumnIndex("_id")
			val columnTitleIdx = cursor.getColumnIndex("title")
			val columnAlbumIdIdx = cursor.getColumnIndex("album_id")
			val columnDataIdx = cursor.getColumnIndex("_data")
			val columnSizeIdx = cursor.getColumnIndex("_size")

			if (cursor.moveToFirst()) {
				do {
					val trackId = cursor.getLong(columnIdIdx)
					val value = ContentValues().apply {
						put("audio_id", trackId)
						put("title", cursor.getString(columnTitleIdx))
						put("album_id", cursor.getLong(columnAlbumIdIdx))
						put("data", cursor.getString(columnDataIdx))
						put("size", cursor.getLong(columnSizeIdx))
						put("status", 1)
						// A row whose id was not requested gets order -1.
						put("track_order", orderMap.getOrElse(trackId) { -1 })
					}

					valuesList.add(value)
				} while (cursor.moveToNext())
			}
		}

		valuesList
	}

	private suspend fun getReadyTrackValuesFromTracks(context: Context, tracks: List<Track>): ArrayList<ContentValues> = withContext(Dispatchers.IO) {
		// Tracks are matched by file path on the media _data column, not by id.
		val helper = MultipleQueryHelper(
			context,
			MediaContents.Tracks.CONTENT_URI,
			arrayOf(
				"_id",
				"title",
				"album_id",
				"_data",
				"_size"
			),
			"_data"
		).apply {
			tracks.forEach { track ->
				query(track.data)
			}
		}

		// order of each track in the requested list, starting at 1
		val orderMap = HashMap<Long, Int>().apply {
			tracks.forEachIndexed { index, track ->
				put(track.id, index + 1)
			}
		}

		ArrayList<ContentValues>().apply {
			helper.flush()?.use { cursor ->
				val count = cursor.count

				if (count != 0) {
					val columnIdIdx = cursor.getColumnIndex("_id")
					val columnTitleIdx = cursor.getColumnIndex("title")
					val columnAlbumIdIdx = cursor.getColumnIndex("album_id")
					val columnDataIdx = cursor.getColumnIndex("_data")
					val columnSizeIdx = cursor.getColumnIndex("_size")

					if (cursor.moveToFirst()) {
						do {
							val trackId = cursor.getLong(columnIdIdx)
							val value = ContentValues().apply {
								put("audio_id", trackId)
								put("title", cursor.getString(columnTitleIdx))
								put("album_id", cursor.getLong(columnAlbumIdIdx))
								put("data", cursor.getString(columnDataIdx))
								put("size", cursor.getLong(columnSizeIdx))
								put("status", 1)
								// Otherwise the order falls back to -1.
								put("track_order", orderMap.getOrElse(trackId) { -1 })
							}

							add(value)
						} while (cursor.moveToNext())
					}
				}
			}
		}
	}
}
