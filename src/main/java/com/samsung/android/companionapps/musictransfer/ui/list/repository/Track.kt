/*
 * Turns rows of a MediaStore audio cursor into Track values, filling in a default for blank titles
 * and artists, flagging whether each file's extension is in the supported set, and trusting the
 * size on disk over the stored size. The companion keeps lazily built shared values: the column
 * projection, a localized title sort, the supported extension set and a logger. build reads the
 * extension set and the logger, and it closes the cursor it is given.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import androidx.annotation.Keep

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.ktx.database.getColumnIndexOrNull
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents

import java.io.File
import java.util.HashSet
import java.util.Locale

@Keep
data class Track(
  override val id: Long,
  override val title: String,
  override val artist: String,
  override val albumId: Long,
  override val size: Long,
  val data: String,
  override val supportFormat: Boolean,
) : SearchTrack(id, title, artist, albumId, size, supportFormat) {
  companion object {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so a first access from two threads at once can
     * create the logger twice.
     */
    val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }

    private const val UNKNOWN_STRING = "unknown"
    val DEFAULT_URI: Uri = MediaContents.Tracks.CONTENT_URI!!

    val DEFAULT_PROJECTION by lazy { getDefaultProjection() }

    val DEFAULT_SORT_OPTIONS by lazy { getDefaultSortOptions() }

    /**
     * Entries are matched against getFileFormat output, which is lowercased and has no dot, so
     * entries only match in that form.
     */
    private val supportFormats: HashSet<String> by lazy { createSupportFormats() }

    // The lazy values' first values under the names RepositoryStaticProvider calls.
    @JvmStatic
    fun createLogger(): Logger = MessageLog.createLogger("UiList").also { it.preLog = simpleTag() }

    @JvmStatic
    fun getDefaultProjection(): Array<String> = arrayOf(
      MediaStore.Audio.Media._ID,
      MediaStore.Audio.Media.TITLE,
      MediaStore.Audio.Media.ARTIST,
      MediaStore.Audio.Media.ALBUM_ID,
      MediaStore.Audio.Media.SIZE,
      MediaStore.Audio.Media.DATA,
    )

    @JvmStatic
    fun getDefaultSortOptions(): Array<DbUtils.SortOption> = arrayOf(DbUtils.SortOption(
      column = MediaStore.Audio.Media.TITLE,
      collate = DbUtils.SortOption.Collate.LOCALIZED
    ))

    @JvmStatic
    fun createSupportFormats(): HashSet<String> = MediaContents.FileFormat.SUPPORT_SELECTION_ARGS.toHashSet()

    /**
     * Returns an empty list when the cursor is null, has no rows or cannot move to its first row.
     * A missing required column makes getColumnIndexOrThrow throw. colAudioId, the playlist
     * members audio id column, is read only when colId is absent.
     */
    fun build(
      cursor: Cursor?,
      colId: String = MediaStore.Audio.Media._ID,
      colTitle: String = MediaStore.Audio.Media.TITLE,
      colArtist: String = MediaStore.Audio.Media.ARTIST,
      colAlbumId: String = MediaStore.Audio.Media.ALBUM_ID,
      colSize: String = MediaStore.Audio.Media.SIZE,
      colData: String = MediaStore.Audio.Media.DATA,
      colAudioId: String = MediaStore.Audio.Playlists.Members.AUDIO_ID,
    ): List<Track> {
      return mutableListOf<Track>().apply {
        cursor?.use {
          // Returning before the column lookups means an empty cursor without the expected columns
          // yields an empty list instead of throwing.
          if (it.count == 0) return@use

          // Fall back to the audio id column when the cursor has no id column
          val idId = it.getColumnIndexOrNull(colId)
            ?: it.getColumnIndexOrThrow(colAudioId)
          val titleId = it.getColumnIndexOrThrow(colTitle)
          val artistId = it.getColumnIndexOrThrow(colArtist)
          val albumIdId = it.getColumnIndexOrThrow(colAlbumId)
          val fileSizeId = it.getColumnIndexOrThrow(colSize)
          val dataId = it.getColumnIndexOrThrow(colData)

          if (it.moveToFirst().not()) return@use
          do {
            val data = it.getString(dataId)
            // For example, "/music/song.FLAC" gives "flac", which is then looked up in the
            // supported set.
            val supportFormat = getFileFormat(data).let { format -> supportFormats.contains(format) }
            val fileSize = it.getLong(fileSizeId)
            // File.length() returns 0 for a file that does not exist, so a missing file counts as
            // a size mismatch.
            val fileSystemFileSize = File(data).length()
            if (fileSize != fileSystemFileSize) {
              val forceLog = logger.forceLog
              // The mismatch line is written only in DEV builds, when the logger level is INFO or
              // lower, or when forceLog is set.
              if (DEV || logger.logLevel <= Log.INFO || forceLog) {
                Log.i(
                  logger.tagInfo,
                  logger.preLog + "different file Size : data[$data], fileSize[$fileSize], fileSystemFileSize[$fileSystemFileSize]".toPrivacy().prependIndent(0)
                )
              }
            }

            val track = Track(
              id = it.getLong(idId),
              title = it.getString(titleId).takeIf { title -> !title.isNullOrEmpty() } ?: UNKNOWN_STRING,
              artist = it.getString(artistId).takeIf { artist -> !artist.isNullOrEmpty() } ?: UNKNOWN_STRING,
              albumId = it.getLong(albumIdId),
              size = if (fileSize != fileSystemFileSize) fileSystemFileSize else fileSize,
              data = data!!,
              supportFormat = supportFormat
            )
            add(track)
          } while (it.moveToNext())
        }
      }
    }

    /**
     * Returns "" for a null or empty path, a path with no dot, or a dot at index 0 such as ".mp3".
     * Such paths match no supported format.
     */
    private fun getFileFormat(filePath: String?): String {
      if (filePath.isNullOrEmpty()) return ""
      val dotPos: Int = filePath.lastIndexOf(".")
      if (dotPos < 1) return ""

      // Everything after the last dot is lowercased, so "a.MP3" gives "mp3".
      return filePath.substring(dotPos + 1).lowercase(Locale.getDefault())
    }
  }
}
