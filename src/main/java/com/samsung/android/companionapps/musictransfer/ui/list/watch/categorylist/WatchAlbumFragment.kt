/*
 * Shows the watch's albums. A fragment-scoped view model's LiveData feeds onDataChanged, which
 * updates the adapter, the index scroller and the sort option's visibility. Clicks open the album
 * detail through the base class ids set here. Rows show the album and artist names, both passed
 * through MediaContents.transUnknownString, plus a thumbnail loaded by album id.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchAlbumViewModel
import com.samsung.android.companionapps.musictransfer.utils.ActivityType
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchAlbum

class WatchAlbumFragment : CategoryViewFragment<WatchAlbumFragment.Adapter>() {
    override val pageType: Int = 3

    /**
     * The viewModels() delegate scopes it to the fragment, so it outlives view recreation.
     */
    private val viewModel by viewModels<WatchAlbumViewModel>()

    @IdRes
    override val currentDestId = R.id.nav_album

    @IdRes
    override val navigationDetailId = R.id.action_watch_album_to_album_detail

    @StringRes
    override val mainTextNoItemId = R.string.no_albums

    override fun onCreateAdapter(): Adapter = Adapter()

    override fun initData(view: View) {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // on the next initData.
        viewModel.data.observe(viewLifecycleOwner) { albums -> onDataChanged(this, view, albums) }
    }

    inner class Adapter : BaseAdapter<BaseViewHolder, WatchAlbum>(this@WatchAlbumFragment) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item)).also {
                // Album rows always show the artist line, so text2 is made visible once at
                // creation rather than on each bind.
                it.text2?.visibility = View.VISIBLE
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Positions without an item keep only what the base bind set.
            val album = getItem(position) ?: return
            holder.text1?.text = MediaContents.transUnknownString(context, album.album)
            holder.text2?.text = MediaContents.transUnknownString(context, album.artist)
            holder.thumbnail?.run {
                watchImageLoader.load(this, album.id)
            }
        }
    }

    companion object {
        /** The data observer (CategoryListItemAction 0). */
        @JvmStatic
        fun onDataChanged(fragment: WatchAlbumFragment, view: View, albums: List<WatchAlbum>?): Unit? {
            // A null list still reaches swapData; the index update is skipped then, while the sort
            // option treats null as empty.
            fragment.adapter.swapData(albums)
            albums?.run {
                // Index labels are album titles in list order, matching adapter positions.
                fragment.indexScrollManager.set(map { it.album }, ActivityType.getActivityTypeFromFragmentActivity(fragment.activity))
            }
            fragment.updateSortOptionVisibility(view = view, isListEmpty = albums.isNullOrEmpty())
            return Unit
        }
    }
}
