/*
 * Shows the watch tracks list for the artist detail screen. On attach it registers a ListUiManager
 * that carries the empty-list title and subtitle. Once the view exists, it observes its own view
 * model and sends each emitted list to observeData. observeData loads the list into the adapter
 * and shows or hides the sort spinner. The add item of the bottom menu is handled here, and every
 * other item goes to the superclass.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch

import android.content.Context
import android.view.View
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail
import androidx.fragment.app.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu
import com.samsung.android.companionapps.musictransfer.ui.list.ListUiManager
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.WatchBottomMenu
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchArtistDetailViewModel

class WatchArtistDetailFragment : WatchTracksListFragment() {
    override val subTextNoItemId = R.string.no_watch_tracks_sub_text
    /**
     * The subtitle comes from subTextNoItemId rather than a literal, so a subclass that overrides
     * that property changes the empty-state text shown here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleManager.addCallbacks(
            ListUiManager(this).apply {
                setNoItemInfo(
                    getString(R.string.no_tracks),
                    getString(subTextNoItemId)
                )
            }
        )
    }

    override fun initData(view: View) {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // does not pile up when the view is recreated.
        viewModel.data.observe(viewLifecycleOwner) { observeData(this, view, it) }
    }

    override fun getBottomMenu(): BottomMenu {
        return WatchBottomMenu(this)
    }

    override fun onBottomMenuSelected(menuId: Int): Boolean {
        // Returning true marks menu_add as consumed; any other id gets the superclass result.
        return if (menuId == R.id.menu_add) {
            handleBottomMenuAddOperation(context)
            true
        } else {
            super.onBottomMenuSelected(menuId)
        }
    }

    /**
     * The view model is scoped to this fragment and created on first access, which is the observe
     * call in initData.
     */
    private val viewModel: WatchArtistDetailViewModel by viewModels()

    companion object {
        /** The data observer (CapturedResultDispatcher 7). */
        @JvmStatic
        fun observeData(fragment: WatchArtistDetailFragment, view: View, tracks: List<WatchTrackDetail>?): Unit? {
            (fragment.adapter as Adapter).swapData(tracks)
            // A null or empty list hides the spinner even in normal mode, for example when the
            // list emits zero tracks.
            fragment.updateSortOptionVisibility(view = view, isListEmpty = tracks.isNullOrEmpty())
            return Unit
        }
    }
}
