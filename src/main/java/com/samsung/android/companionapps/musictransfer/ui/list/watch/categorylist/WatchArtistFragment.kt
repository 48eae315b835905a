/*
 * Shows the watch's artist list. Once initData runs, each emission of the view model's LiveData of
 * WatchArtist rows goes through onArtistListChanged, which updates the adapter, the index scroller
 * and the sort option in turn. The inner Adapter fills each row with the artist name, album and
 * track counts, and an album thumbnail. The companion exposes the same change handler as a static
 * call that takes the fragment explicitly.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchArtistViewModel
import com.samsung.android.companionapps.musictransfer.utils.ActivityType
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchArtist

class WatchArtistFragment : CategoryViewFragment<WatchArtistFragment.Adapter>() {

    override val mainTextNoItemId: Int = R.string.no_artists

    override val navigationDetailId: Int = R.id.action_watch_artist_to_artist_detail

    override val currentDestId: Int = R.id.nav_artist

    override val pageType: Int = 4

    private val viewModel: WatchArtistViewModel by viewModels()

    override fun onCreateAdapter(): Adapter = Adapter()

    private fun onArtistListChanged(
        contentView: View,
        data: List<WatchArtist>?
    ) {
        // The adapter gets the list even when it is null, but the index scroller is only refreshed
        // for a non-null list.
        adapter.swapData(data)
        if (data != null) {
            // Index entries are built from artist names only, in the order the view model delivers
            // the rows.
            val artistPlainList = data.map { it.artist }
            indexScrollManager.set(
                artistPlainList,
                ActivityType.getActivityTypeFromFragmentActivity(activity)
            )
        }
        // Passes true when the list is null or has no rows, and false otherwise.
        updateSortOptionVisibility(contentView, data == null || data.isEmpty())
    }

    override fun initData(contentView: View) {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; contentView is
        // captured for every later emission.
        viewModel.data.observe(
            viewLifecycleOwner
        ) { data: List<WatchArtist>? ->
            onArtistListChanged(contentView, data)
        }
    }

    inner class Adapter : BaseAdapter<BaseViewHolder, WatchArtist>(this@WatchArtistFragment) {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val context = holder.itemView.context
            val resources = context.resources
            // A position with no item keeps only what the superclass bound.
            val item = getItem(position) ?: return
            val artist = item.artist
            val numAlbums = item.numAlbums
            val numTracks = item.numTracks
            holder.text1?.text = MediaContents.transUnknownString(context, artist)
            // Each count both selects the plural form and fills its placeholder; the album and
            // track strings are joined with three spaces.
            holder.text2?.text = resources.getQuantityString(
                R.plurals.NNNalbum, numAlbums, numAlbums
            ) + "   " +
                resources.getQuantityString(
                    R.plurals.NNNtrack, numTracks, numTracks
                )
            // Art is looked up by the row's albumId; rows whose layout lacks a thumbnail view skip
            // loading.
            holder.thumbnail?.let {
                watchImageLoader.load(
                    it,
                    item.albumId
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = BaseViewHolder(
                this@Adapter,
                parent.inflate(R.layout.music_transfer_basics_list_item, false)
            )
            holder.run {
                // The shared list-item layout is reused here, and text2 is made visible because
                // every artist row shows counts.
                text2?.visibility = View.VISIBLE
            }
            return holder
        }
    }

    companion object {
        /** The data observer (CategoryListItemAction 1). */
        @JvmStatic
        fun onArtistListChanged(fragment: WatchArtistFragment, contentView: View, data: List<WatchArtist>?): Unit? {
            fragment.onArtistListChanged(contentView, data)
            return Unit
        }
    }
}
