/*
 * Shows the tracks of one watch playlist on top of WatchTracksListFragment and lets the user add
 * tracks, rename the playlist or delete selected tracks. The view model's data stream feeds the
 * list adapter, the track-count subtitle, the sort option visibility and the edit menu item. A
 * second stream supplies an album id for the header thumbnail. The activity result launcher exists
 * only between onCreate and onDestroy, so add-track launches work only in that window. The title
 * is kept both in the header TextView and in the "key_title" argument, and a rename result
 * rewrites both.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.hasMenu
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu
import com.samsung.android.companionapps.musictransfer.basics.menu.IMenu
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiImageView
import com.samsung.android.companionapps.musictransfer.dialog.RenamePlaylistDialogFragment
import com.samsung.android.companionapps.musictransfer.ui.AddTrackOnWatchActivity
import com.samsung.android.companionapps.musictransfer.ui.AddTrackToPlaylistActivity
import com.samsung.android.companionapps.musictransfer.ui.ManualActivity
import com.samsung.android.companionapps.musictransfer.ui.list.ListUiManager
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.DeleteBottomMenu
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchPlaylistDetailViewModel
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail

class WatchPlaylistDetailFragment : WatchTracksListFragment() {
    /**
     * Set in onCreate and cleared in onDestroy; when it is null, handleAddTracksMenuItem logs an
     * error instead of launching.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    private val viewModel: WatchPlaylistDetailViewModel by viewModels()
    private var playlistTitle: TextView? = null
    private var playlistTitleDescription: TextView? = null
    private var playlistThumbnail: OneUiImageView? = null
    /**
     * Kept so onPrepareOptionsMenu can detach the observer it added for the previous Menu before
     * adding one for the new Menu, rather than piling up observers.
     */
    private var editMenuObserver: Observer<List<WatchTrackDetail>?>? = null

    override fun getOptionMenu(): IMenu = WatchPlaylistDetailMenu()
    override fun getBottomMenu(): BottomMenu = DeleteBottomMenu(this)
    override val subTextNoItemId: Int
        get() = R.string.no_watch_tracks_sub_text

    /**
     * Reads the header view, not the arguments, so it reflects the latest rename; it is passed to
     * the rename dialog as the current name.
     */
    private val playListTitle: String
        get() = playlistTitle?.text.toString()

    private fun initPlaylistView(root: View) {
        playlistTitle = root.findViewById(R.id.name_playlist)
        playlistTitleDescription = root.findViewById(R.id.name_playlist_description)
        playlistThumbnail = root.findViewById(R.id.detail_title_icon)

        // The initial title comes from the "key_title" argument and may be null if the argument is
        // absent.
        setPlaylistTitle(arguments?.getString("key_title"))
    }

    private fun setPlaylistTitle(title: String?) {
        playlistTitle?.text = MediaContents.transPlaylistTitle(context, title)
        // Storing the translated title back in the arguments means a recreated view reads the
        // latest name in initPlaylistView, including one set by a rename.
        arguments?.putString("key_title", MediaContents.transPlaylistTitle(context, title))
    }

    private fun showPopupAddTracks() {
        val activity = activity
        if (activity != null) {
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            // The popup is themed through a wrapper and anchored to the end edge of the host
            // activity's toolbar.
            val wrapper = ContextThemeWrapper(requireActivity(), R.style.MusicTransfer_Theme_OneUi)
            val popupMenu = PopupMenu(wrapper, toolbar, Gravity.END)
            popupMenu.inflate(R.menu.music_transfer_menu_add_tracks)
            popupMenu.setOnMenuItemClickListener { item -> handleAddTracksMenuItem(activity, item) }
            popupMenu.show()
        } else {
            // Without an activity there is no toolbar to anchor the popup to, so only an error is
            // logged.
            val logger = logger
            MessageLog.logError(
                logger.preLog,
                "showPopupAddTracks on null activity !!".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
    }

    private fun handleAddTracksMenuItem(activity: FragmentActivity, item: MenuItem): Boolean {
        val logger = logger
        // debug-level logging enabled
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            MessageLog.logDebug(
                logger.preLog,
                "show add tracks menu -> ${item.title}".toPrivacy().prependIndent(0),
                logger.tagInfo
            )
        }
        // The analytics event is sent here, separately from choosing the intent below.
        if (item.itemId == R.id.add_from_phone) {
            SALogging.launchMenuAddTrackFromPhone()
        } else if (item.itemId == R.id.add_from_watch) {
            SALogging.launchMenuAddTrackFromWatch()
        }

        // Both choices open their screen with the same extras; any other item id yields null, so
        // nothing is launched.
        val intent: Intent? = if (item.itemId == R.id.add_from_phone) {
            Intent(activity, ManualActivity::class.java)
        } else if (item.itemId == R.id.add_from_watch) {
            Intent(activity, AddTrackOnWatchActivity::class.java)
        } else {
            MessageLog.logError(logger.preLog, "Invalid menu selected".toPrivacy().prependIndent(0), logger.tagInfo)
            null
        }

        if (intent != null) {
            // The flag and the playlist id from the view model tell the launched screen to add
            // tracks to this playlist.
            intent.putExtra("key_add_watch_to_playlist", true)
            intent.putExtra("key_playlist_id", viewModel.playlistID)
            val activityLauncher = activityLauncher

            if (activityLauncher != null) {
                activityLauncher.launch(intent)
            } else {
                MessageLog.logError(
                    logger.preLog,
                    "Launch activity failed due to launcher is null".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }
        }
        // Returns true even for an unknown item or a failed launch, so the popup treats every
        // click as consumed.
        return true
    }
    override fun initData(view: View) {
        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // even if the fragment instance remains.
        viewModel.data.observe(
            viewLifecycleOwner,
            Observer { data -> onTracksLoaded(this, view, data) }
        )
        viewModel.albumIdByPlaylist.observe(
            viewLifecycleOwner,
            Observer { albumId -> loadPlaylistThumbnail(this, albumId) }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val lifecycleManager = lifecycleManager
        // The manager gets its empty-list texts before it is added to the lifecycle callbacks.
        val listUiManager = ListUiManager(this)
        listUiManager.setNoItemInfo(getString(R.string.no_tracks), getString(subTextNoItemId))
        lifecycleManager.addCallbacks(listUiManager)
    }

    override fun onBottomMenuSelected(menuId: Int): Boolean {
        var handled = false
        if (menuId == R.id.menu_delete) {
            // The selected ids are copied into a list before finishActionMode is called.
            val ids = selectAllViewModel.selectedIdArray.toList()
            val logger = logger
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                MessageLog.logDebug(
                    logger.preLog,
                    "delete ids=${ids.size}, playlistId: ${viewModel.playlistID}".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }
            // Removes the selected tracks from this playlist through operationViewModel; any menu
            // id other than menu_delete returns false, so the caller can handle it.
            operationViewModel.handleDeletePlaylistTracks(viewModel.playlistID, ids)
            finishActionMode()
            handled = true
        }
        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before the fragment is started, as the Activity Result
        // API requires; results are only logged.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            logActivityResult(this, result)
        }
        // RenamePlaylistDialogFragment.show receives this fragment, so the listener for
        // "key_rename_completed" is registered on childFragmentManager.
        childFragmentManager.setFragmentResultListener("key_rename_completed", this) { requestKey, result ->
            onRenameResult(this, requestKey, result)
        }
    }

    override fun onCreateView(): Int {
        return R.layout.watch_playlist_details
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering releases the launcher; clearing the field makes later menu clicks log an
        // error instead of launching.
        activityLauncher?.unregister()
        activityLauncher = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)

        actionBar?.setDisplayShowCustomEnabled(false)
        actionBar?.setDisplayShowTitleEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        initPlaylistView(view)
        // When this fragment is hosted in AddTrackToPlaylistActivity, the navigation button closes
        // that whole activity.
        if (activity is AddTrackToPlaylistActivity) {
            toolbar?.setNavigationOnClickListener { activity?.finish() }
        }
    }

    companion object {
        const val TAG = "WatchPlaylistDetailFragment"

        // The observers' and result listeners' bodies under the names CapturedResultDispatcher,
        // WatchFragmentMenuAction and WatchPlaylistDetailCallback call.
        @JvmStatic
        fun onTracksLoaded(fragment: WatchPlaylistDetailFragment, root: View, data: List<WatchTrackDetail>?): Unit? {
            // Relies on the base fragment's adapter being WatchTracksListFragment.Adapter; the
            // subtitle count is read from the adapter after the swap.
            val adapter = fragment.adapter as WatchTracksListFragment.Adapter
            adapter.swapData(data)
            val itemCount = adapter.itemCount
            // itemCount selects the plural form and is also the format argument. For example, a
            // count of 3 picks the "other" quantity and inserts 3.
            fragment.playlistTitleDescription?.text =
                fragment.context?.resources?.getQuantityString(R.plurals.NNNtrack, itemCount, itemCount)
            // Passes true when the data is null or empty.
            fragment.updateSortOptionVisibility(root, data.isNullOrEmpty())
            return Unit
        }

        @JvmStatic
        fun logActivityResult(fragment: WatchPlaylistDetailFragment, result: ActivityResult) {
            val logger = fragment.logger
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                MessageLog.logDebug(
                    logger.preLog,
                    "result code: ${result.resultCode} => data: ${result.data}".toPrivacy().prependIndent(0),
                    logger.tagInfo
                )
            }
        }

        @JvmStatic
        fun onRenameResult(fragment: WatchPlaylistDetailFragment, requestKey: String, result: Bundle) {
            // The new name may be null; setPlaylistTitle then passes null to transPlaylistTitle,
            // like a missing argument does.
            val newName = result.getString("key_title")
            val logger = fragment.logger
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                MessageLog.logDebug(
                    logger.preLog,
                    MessageLog.privacyLine(0, "rename playlist completed with new name: ", newName),
                    logger.tagInfo
                )
            }
            fragment.setPlaylistTitle(newName)
        }

        @JvmStatic
        fun loadPlaylistThumbnail(fragment: WatchPlaylistDetailFragment, data: Long?): Unit? {
            val playlistThumbnail = fragment.playlistThumbnail
            if (playlistThumbnail != null) {
                // Skipped when the header view is not bound; a null album id is still passed to
                // the loader.
                fragment.watchImageLoader.load(playlistThumbnail, data)
            }
            return Unit
        }

        @JvmStatic
        fun updateEditMenuVisibility(menu: Menu, data: List<WatchTrackDetail>?): Unit? {
            val editMenu = menu.findItem(R.id.menu_edit)
            if (editMenu != null) {
                // The edit item is visible only when at least one track exists, so an empty or
                // null list hides it.
                editMenu.setVisible(!data.isNullOrEmpty())
            }
            return Unit
        }

    }

    /**
     * An inner class, so it can reach the fragment's view model, title, popup and action mode.
     */
    inner class WatchPlaylistDetailMenu : IMenu {
        override fun onPrepareOptionsMenu(menu: Menu) {
            val addItem = menu.findItem(R.id.menu_add)
            if (addItem != null) {
                addItem.setContentDescription(getString(R.string.add_tracks))
            }
            val rename = menu.findItem(R.id.menu_rename)
            if (rename != null) {
                rename.setVisible(true)
            }
            // A removed observer stops updating the Menu it was created for.
            editMenuObserver?.let { viewModel.data.removeObserver(it) }
            val observer = Observer<List<WatchTrackDetail>?> { data -> updateEditMenuVisibility(menu, data) }
            editMenuObserver = observer
            // This observer is bound to the fragment's own lifecycle, not the view's, so it lasts
            // until the next menu preparation replaces it or the fragment is destroyed.
            viewModel.data.observe(
                this@WatchPlaylistDetailFragment,
                observer
            )
        }

        override fun hasMenu(menu: Menu): Boolean {
            // The menu counts as this one only when it contains the add, edit and rename items.
            return menu.hasMenu(R.id.menu_add, R.id.menu_edit, R.id.menu_rename)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_add -> {
                    SALogging.launchAddPlaylistDetail()
                    showPopupAddTracks()
                    return true
                }

                R.id.menu_edit -> {
                    startActionMode()
                    return true
                }

                R.id.menu_rename -> {
                    // The dialog gets the name shown in the header and the playlist id; its result
                    // arrives through the listener registered in onCreate.
                    RenamePlaylistDialogFragment.show(this@WatchPlaylistDetailFragment, playListTitle, viewModel.playlistID)
                    return true
                }

                else -> {
                    // Returning false leaves unknown items to other handlers.
                    return false
                }
            }
        }
    }
}
