/*
 * Shows every track stored on the watch as a list with an index bar, a sort option, an options
 * menu and a bottom menu. The view model's track list is observed for the fragment's view, and
 * each emission goes to onTracksLoaded. That method swaps the adapter's data, passes the titles to
 * the index scroll manager and toggles the sort option. The options menu observes the same data
 * again to show or hide the edit item. On each resume the fragment sets the action bar title and
 * shows the tab layout.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch

import android.content.Context
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu
import com.samsung.android.companionapps.musictransfer.basics.menu.IMenu
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTabLayout
import com.samsung.android.companionapps.musictransfer.ui.list.DividerDecoration
import com.samsung.android.companionapps.musictransfer.ui.list.ListUiManager
import com.samsung.android.companionapps.musictransfer.ui.list.SpacingDecoration
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.BottomMenuItemListener
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.WatchBottomMenu
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.WatchMenu
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchAllTrackViewModel
import com.samsung.android.companionapps.musictransfer.utils.ActivityType
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail

class WatchAllTrackFragment : WatchTracksListFragment(), BottomMenuItemListener {
    private val viewModel: WatchAllTrackViewModel by viewModels()

    override val subTextNoItemId: Int = R.string.no_watch_tracks_sub_text

    /**
     * The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again when the view is recreated.
     */
    override fun initData(view: View) = viewModel.data.observe(viewLifecycleOwner) {
        onTracksLoaded(this, view, it)
    }

    override fun initRecyclerView(view: View) {
        val indexBarSpace = indexScrollManager.indexBarSpace
        recyclerView.addItemDecoration(DividerDecoration(requireContext(), end = indexBarSpace))
        // The end spacing is 8 dp in pixels plus the index bar space. For example, if dpToPx(8)
        // returns 24 and the bar space is 40, the end spacing is 64.
        val topPaddingWithTab = dpToPx(8) + indexBarSpace
        recyclerView.addItemDecoration(
            SpacingDecoration(view, end = topPaddingWithTab)
        )
        setRecyclerViewItemOffset()
    }

    override fun getOptionMenu(): IMenu = WatchAllTrackMenu()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The index scroll manager and a ListUiManager are registered with lifecycleManager each
        // time the fragment attaches. The ListUiManager's empty-state text is the no-tracks title
        // plus subTextNoItemId.
        lifecycleManager.addCallbacks(indexScrollManager)
        val uiManager = ListUiManager(this).apply {
            setNoItemInfo(
                getString(R.string.no_tracks),
                getString(subTextNoItemId)
            )
        }
        lifecycleManager.addCallbacks(uiManager)
    }


    override fun getBottomMenu(): BottomMenu = WatchBottomMenu(this)

    override fun onBottomMenuSelected(menuId: Int): Boolean = when (menuId) {
        // Wrapping the call in let { true } drops whatever the handler returns and reports the add
        // item as consumed. Any other id goes to the superclass.
        R.id.menu_add -> handleBottomMenuAddOperation(context).let { true }
        else -> super.onBottomMenuSelected(menuId)
    }

    inner class WatchAllTrackMenu : WatchMenu(this@WatchAllTrackFragment) {

        override fun onPrepareOptionsMenu(menu: Menu) {
            menu.findItem(R.id.menu_add)?.contentDescription = getString(R.string.add_tracks)

            // Observers owned by the fragment are removed before observing again, so repeated menu
            // preparation does not stack observers. The initData observer is owned by
            // viewLifecycleOwner, so it is not removed.
            viewModel.data.removeObservers(this@WatchAllTrackFragment)
            viewModel.data.observe(this@WatchAllTrackFragment) { watchTracks ->
                updateEditItemVisibility(menu, watchTracks)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar!!.title =
            getString(R.string.tracks_on_watch)
        (activity as? AppCompatActivity)?.let {
            (it.findViewById<OneUiTabLayout>(R.id.tab_layout))?.apply {
                // The tab layout is made visible on every resume, but only if the activity is an
                // AppCompatActivity and the view is found.
                visibility = View.VISIBLE
            }
        }
    }

    companion object {
        // The data observers under the names CapturedResultDispatcher and WatchFragmentMenuAction
        // call.
        @JvmStatic
        fun onTracksLoaded(fragment: WatchAllTrackFragment, view: View, watchTracks: List<WatchTrackDetail>?): Unit? {
            (fragment.adapter as Adapter).swapData(watchTracks)
            // A null list skips the index update, but it is still passed to swapData.
            watchTracks?.let {
                val titles = it.map(WatchTrackDetail::title)
                fragment.indexScrollManager.set(
                    titles, ActivityType.getActivityTypeFromFragmentActivity(fragment.activity)
                )
            }
            // The sort option's visibility call receives true for a null or empty list, and false
            // for a list of one or more tracks.
            fragment.updateSortOptionVisibility(view, watchTracks == null || watchTracks.isEmpty())
            return Unit
        }

        @JvmStatic
        fun updateEditItemVisibility(menu: Menu, watchTracks: List<WatchTrackDetail>?): Unit? {
            // The edit item is visible only when the list is non-null and non-empty. For example,
            // three tracks show it, while null or an empty list hides it.
            menu.findItem(R.id.menu_edit)?.isVisible =
                watchTracks != null && watchTracks.isNotEmpty()
            return Unit
        }
    }
}
