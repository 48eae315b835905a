/*
 * Gives the UI one shared source of album lists. get() lazily builds a single repository per
 * process. albums() wraps a LocalDataSource read in a DbTrackingLiveData keyed on the albums
 * content URI.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.basics.list.BaseEntity
import com.samsung.android.companionapps.musictransfer.basics.list.DbTrackingLiveData
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.datasource.IDataSource
import com.samsung.android.companionapps.musictransfer.ui.list.datasource.LocalDataSource

class AlbumRepository private constructor(private val context: Context) {

  companion object {
    @VisibleForTesting
    const val DEBUG = false

    private lateinit var instance: AlbumRepository

    /**
     * The lazy check is not synchronized, so calls stay on the main thread. Only the application
     * context is kept, so the singleton does not hold on to a caller's Activity.
     */
    @MainThread
    fun get(context: Context): AlbumRepository {
      if (!::instance.isInitialized) {
        instance = AlbumRepository(context.applicationContext)
      }
      return instance
    }
  }

  private val dataSource: IDataSource = LocalDataSource(context)

  /**
   * Each call builds a new LiveData. The `!!` throws if the albums content URI is null.
   */
  fun albums(): LiveData<List<Album>> {
    return DbTrackingLiveData<List<Album>>(context, MediaContents.Albums.getContentUri()!!) {
      dataSource.albums()
    }
  }

  @Keep
  data class Album(
    override val id: Long,
    val album: String,
    val artist: String,
  ) : BaseEntity(id)
}
