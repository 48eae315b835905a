/*
 * Lists the tracks of one album on the watch. On attach, a ListUiManager is registered with the
 * empty-list title and subtext. Once the view exists, each update from the view model's data goes
 * to the adapter and sets the sort option's visibility. The bottom menu's add item is handled
 * here, and other ids go to the superclass.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch

import android.content.Context
import android.view.View
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail
import androidx.fragment.app.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu
import com.samsung.android.companionapps.musictransfer.ui.list.ListUiManager
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.BottomMenuItemListener
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.WatchBottomMenu
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchAlbumDetailViewModel

class WatchAlbumDetailFragment : WatchTracksListFragment(), BottomMenuItemListener {
    override val subTextNoItemId: Int = R.string.no_watch_tracks_sub_text
    private val viewModel: WatchAlbumDetailViewModel by viewModels()

    override fun getBottomMenu(): BottomMenu {
        return WatchBottomMenu(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs in onAttach because getString needs the fragment to be attached to its host.
        lifecycleManager.addCallbacks(ListUiManager(this).apply {
            setNoItemInfo(
                    getString(R.string.no_tracks),
                    getString(subTextNoItemId)
            )
        })
    }

    override fun initData(view: View) {
        // Observing with viewLifecycleOwner ends the subscription with the view, so a rebuilt view
        // never gets updates from the old one.
        viewModel.data.observe(viewLifecycleOwner) { updateAlbumTracks(this, view, it) }
    }

    override fun onBottomMenuSelected(menuId: Int): Boolean {
        if (menuId == R.id.menu_add) {
            handleBottomMenuAddOperation(context)
            return true
        }
        // Any id other than menu_add goes to the inherited handling.
        return super.onBottomMenuSelected(menuId)
    }

    companion object {
        /** The data observer (CapturedResultDispatcher 5). */
        @JvmStatic
        fun updateAlbumTracks(fragment: WatchAlbumDetailFragment, view: View, tracks: List<WatchTrackDetail>?): Unit? {
            (fragment.adapter as Adapter).swapData(tracks)
            // Passes true for a null or empty list, such as an album with zero tracks, and false
            // otherwise.
            fragment.updateSortOptionVisibility(view, tracks.isNullOrEmpty())
            // Always returns Unit and never null, even though the return type is nullable.
            return Unit
        }
    }
}
