/*
 * Serves the artist list as LiveData from one app-wide instance. get creates that instance on
 * first use, and artists hands a call to the local data source to a DbTrackingLiveData bound to
 * the artists content URI.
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

class ArtistRepository private constructor(context: Context) {

    /**
     * Artist row carrying its album and track counts; the id is also passed up to BaseEntity.
     */
    @Keep
    data class Artist(
        override val id: Long,
        val artist: String,
        val albumCount: Int,
        val trackCount: Int) : BaseEntity(id)

    companion object {
        @VisibleForTesting const val DEBUG = false

        @Suppress("StaticFieldLeak")
        private lateinit var instance: ArtistRepository

        @MainThread
        fun get(context: Context): ArtistRepository {
            // The first call creates the instance with the application context, so the static
            // field never keeps an Activity alive; there is no locking, hence the main-thread
            // rule.
            if (!::instance.isInitialized) {
                instance = ArtistRepository(context.applicationContext)
            }

            return instance
        }
    }

    private val dataSource: IDataSource = LocalDataSource(context)

    private val context = context

    fun artists(): LiveData<List<Artist>> {
        val uri = MediaContents.Artists.getContentUri()
        return DbTrackingLiveData(context, uri) {
            dataSource.artists()
        }
    }

}
