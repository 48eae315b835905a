/*
 * Serves the full track list as LiveData and totals the stored size of a chosen set of tracks.
 * get() lazily builds one process-wide repository. tracks() wraps LocalDataSource.tracks() in a
 * DbTrackingLiveData on the track URI. getTracksSize() runs SUM queries directly through DbUtils
 * on the IO dispatcher and adds up their results.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.content.Context
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.list.DbTrackingLiveData
import com.samsung.android.companionapps.musictransfer.basics.utils.DbUtils
import com.samsung.android.companionapps.musictransfer.ui.list.datasource.IDataSource
import com.samsung.android.companionapps.musictransfer.ui.list.datasource.LocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AllTrackRepository private constructor(private val context: Context) {

  companion object {
    private const val TAG = "AllTrackRepository"

    /** An id's placeholder in the size query (TrackSizeMapper). */
    @JvmStatic
    fun maskId(id: Long?): String = "?"

    @VisibleForTesting
    const val DEBUG = false

    private lateinit var instance: AllTrackRepository

    @MainThread
    fun get(context: Context): AllTrackRepository {
      if (!::instance.isInitialized) {
        instance = AllTrackRepository(context.applicationContext)
      }
      return instance
    }
  }

  private val dataSource: IDataSource = LocalDataSource(context)

  /**
   * Sums the size column over the matching ids. An empty array yields no chunk and no query, so it
   * returns 0. Each id becomes one '?' via maskId, and its value is passed separately as a string
   * selection argument.
   */
  suspend fun getTracksSize(ids: LongArray): Long = withContext(Dispatchers.IO) {
    var size = 0L

    // Queried in chunks to stay below the SQL bind argument limit
    val chunkedIdList = ids.toList().chunked(990)
    // For example, 2000 ids give chunks of 990, 990 and 20, so three SUM queries run and their
    // results are added together.
    chunkedIdList.forEach {
      val selection = StringBuilder("title != '' AND is_music=1 AND _id IN (")
            .append(it.joinToString { id -> maskId(id) })
            .append(")").toString()

      // A null cursor skips this chunk, so its tracks add nothing to the total.
      val cursor = DbUtils.query(
        context,
        Track.DEFAULT_URI,
        arrayOf("SUM(${MediaStore.Audio.Media.SIZE})"),
        selection,
        it.map { id -> id.toString() }.toTypedArray()) ?: return@forEach

      cursor.use {
        // use closes the cursor even on this early return. A result with no row leaves the total
        // unchanged.
        if (it.count == 0 || !it.moveToFirst()) return@forEach
        size += it.getLong(0)
      }
    }

    if (DEV || appLogLevel <= 3) {
      Log.i(Logger.buildTag(TAG), "getTracksSize() size=$size".toPrivacy().prependIndent(0))
    }
    size
  }

  fun tracks(): LiveData<List<Track>> {
    return DbTrackingLiveData<List<Track>>(
      context,
      Track.DEFAULT_URI
    ) {
      dataSource.tracks()
    }
  }
}
