/*
 * Supplies the tracks of one album as LiveData. get() returns a lazily built, process-wide
 * repository. getAlbumTracks() passes DbTrackingLiveData the track URI and a lambda that queries
 * it through DbUtils, then turns the cursor into tracks with Track.build.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.content.Context
import android.provider.MediaStore
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.basics.list.DbTrackingLiveData
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils.SortOption.Collate

class AlbumTrackRepository private constructor(private val context: Context) {

  companion object {
    @VisibleForTesting
    const val DEBUG = false

    private lateinit var instance: AlbumTrackRepository

    /**
     * Main-thread only, because the lazy initialization check is not synchronized.
     */
    @MainThread
    fun get(context: Context): AlbumTrackRepository {
      if (!::instance.isInitialized) {
        instance = AlbumTrackRepository(context.applicationContext)
      }
      return instance
    }
  }

  fun getAlbumTracks(id: String): LiveData<List<Track>> {
    return DbTrackingLiveData<List<Track>>(
      context,
      Track.DEFAULT_URI
    ) {
      // The album id is bound as an argument rather than spliced into the SQL. Rows with an empty
      // title or is_music other than 1 are dropped. Results sort by track number, and tracks with
      // equal numbers fall back to localized title order.
      val cursor = DbUtils.query(
        context,
        Track.DEFAULT_URI,
        Track.DEFAULT_PROJECTION,
        "title != '' AND is_music=1 AND album_id=?",
        arrayOf(id),
        arrayOf(
            DbUtils.SortOption(MediaStore.Audio.Media.TRACK),
            DbUtils.SortOption(MediaStore.Audio.Media.TITLE, collate = Collate.LOCALIZED)
            )
      )

      Track.build(cursor)
    }
  }
}
