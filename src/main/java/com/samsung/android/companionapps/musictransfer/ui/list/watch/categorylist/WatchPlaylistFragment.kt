/*
 * Shows the watch-side playlist list and lets the user open, multi-select, delete and rename
 * playlists. The playlist LiveData in WatchPlaylistViewModel feeds the adapter, the index scroller
 * and the options menu. Each row binds its title at once and gets its track count and album art
 * later from an ItemAsyncUpdater keyed by playlist id. Checked rows are recorded in
 * SelectAllViewModel, which the bottom menu reads for delete and rename. When an operation result
 * of type 2 succeeds, the cached sync ids are filtered and stored as auto playlists. The lambdas
 * registered on the fragment delegate to static companion functions.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.operations.OperationResult
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.applicationContext
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.list.edit.MultipleSelectAll
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu
import com.samsung.android.companionapps.musictransfer.basics.menu.build
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.dialog.DeleteDialogUtils
import com.samsung.android.companionapps.musictransfer.dialog.RenamePlaylistDialogFragment
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.ui.AddTrackToPlaylistActivity
import com.samsung.android.companionapps.musictransfer.ui.list.DividerDecoration
import com.samsung.android.companionapps.musictransfer.ui.list.ItemAsyncUpdater
import com.samsung.android.companionapps.musictransfer.ui.list.ListUiManager
import com.samsung.android.companionapps.musictransfer.ui.list.SpacingDecoration
import com.samsung.android.companionapps.musictransfer.ui.list.SyncPlaylistViewModel
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchBaseListFragment
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.WatchMenu
import com.samsung.android.companionapps.musictransfer.ui.list.watch.utils.SinglePageActionMode
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchPlaylistViewModel
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchPlaylistFragment : WatchBaseListFragment<WatchPlaylistFragment.Adapter>() {
    /**
     * The same value is passed to the delete confirmation dialog in PlaylistBottomMenu.
     */
    override val pageType: Int = 2
    private val viewModel by viewModels<WatchPlaylistViewModel>()

    private val syncPlaylistViewModel: SyncPlaylistViewModel by viewModels()
    internal val selectAllViewModel by viewModels<SelectAllViewModel>()
    /**
     * Built once, on first access in onAttach, so the same instance is registered as a lifecycle
     * callback.
     */
    private val multipleSelectAllValue by lazy(LazyThreadSafetyMode.NONE) { createMultipleSelectAll(this) }

    /**
     * Registers the action mode listener and lifecycle callbacks at attach time. This puts them in
     * place before onCreate and onViewCreated run, and gives ListUiManager the texts to show for
     * an empty list.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Goes with the isCached flag in onViewCreated: when a cached view is reused, the one-time
        // view setup is skipped.
        setViewCachedEnabled(true)

        val actionModeCallback = SinglePageActionMode(selectAllViewModel, this)
        addActionModeListener(actionModeCallback)
        lifecycleManager.addCallbacks(multipleSelectAllValue)
        lifecycleManager.addCallbacks(PlaylistBottomMenu())
        lifecycleManager.addCallbacks(indexScrollManager)
        lifecycleManager.addCallbacks(ListUiManager(this).apply {
            setNoItemInfo(
                getString(R.string.no_playlists),
                getString(R.string.no_watch_tracks_sub_text)
            )
        })
    }

    /**
     * Returns a layout resource id for the base class rather than an inflated View.
     */
    override fun onCreateView(): Int {
        return R.layout.music_transfer_fragment_watch
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Observed with the fragment as owner and registered only once in onCreate, so the
        // observer outlives view recreation.
        handleOperationResult()
    }

    private fun handleOperationResult() {
        viewModel.operationResult.observe(this) { result -> onOperationResultReceived(this, result) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)

        // Registered before the isCached return so that a reused view still receives list updates.
        // Because it is bound to viewLifecycleOwner, the observer goes away with the view.
        viewModel.data.observe(viewLifecycleOwner) { data -> onPlaylistListChanged(this, view, data) }

        // A cached view already carries its decorations and listeners, and adding them again would
        // stack duplicate decorations.
        if (isCached) {
            return
        }
        choiceMode = AbsListView.CHOICE_MODE_MULTIPLE_MODAL
        recyclerView.itemAnimator = null
        // Both decorations stop short of the index bar. With indexBarSpace 20 px and 8dp equal to
        // 24 px at density 3, the spacing end is 44 px.
        val indexBarSpace = indexScrollManager.indexBarSpace
        recyclerView.addItemDecoration(DividerDecoration(requireContext(), end = indexBarSpace))
        recyclerView.addItemDecoration(SpacingDecoration(view, end = 8.dpToPx() + indexBarSpace))

        // Records the checked rows' playlist names, which rename and the sync result handling read
        // later.
        recyclerView.addItemCheckedAction { position, checked, checkAll -> onItemCheckedChanged(this, position, checked, checkAll) }

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                // Only in action mode does the last row get a bottom inset the height of the
                // bottom menu, so it can scroll above the menu. With 5 items, position 4 gets the
                // inset.
                val itemPosition = parent.getChildAdapterPosition(view)
                val itemCount = state.itemCount

                if (this@WatchPlaylistFragment.isActionMode) {
                    if (itemPosition == itemCount - 1) {
                        outRect.bottom = PlaylistBottomMenu().bottomMenuHeight
                    }
                }
            }
        })

        initSortOption(view)

        // Adds the watch playlist options menu as a candidate and builds it from the menu
        // resource.
        menuBuilder.addCandidate(WatchPlaylistMenu())
            .build(R.menu.music_transfer_menu_playlist_on_watch)
        doOnItemClick { itemView, position, id -> onPlaylistItemClicked(this, itemView, position, id) }
    }

    override fun onCreateAdapter(): Adapter {
        return Adapter()
    }

    /**
     * Clears the recycler view's checked rows after the base class ends action mode, for example
     * after a confirmed delete.
     */
    override fun finishActionMode() {
        super.finishActionMode()
        recyclerView.clearChoices()
    }

    /**
     * Sets the add button's description and ties the edit item's visibility to the playlist data.
     * Because removeObservers uses the fragment as owner, repeated prepare calls keep one menu
     * observer. The onViewCreated observer is bound to viewLifecycleOwner and is left in place.
     */
    inner class WatchPlaylistMenu : WatchMenu(this@WatchPlaylistFragment) {
        override fun onPrepareOptionsMenu(menu: Menu) {
            menu.findItem(R.id.menu_add_playlist)?.contentDescription =
                getString(R.string.add_playlist)
            viewModel.data.removeObservers(this@WatchPlaylistFragment)
            viewModel.data.observe(this@WatchPlaylistFragment) { data -> updateEditVisible(menu, data) }
        }

    }

    /**
     * Binds the title synchronously and fills the count and thumbnail through itemAsyncUpdater,
     * keyed by playlist id.
     */
    inner class Adapter : BaseAdapter<BaseViewHolder, WatchPlaylist>(this@WatchPlaylistFragment) {
        val repository by lazy { createRepository(this@WatchPlaylistFragment) }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(
                this, parent.inflate(R.layout.music_transfer_basics_list_item)
            ).apply {
                // Shows the second text line, which onItemInfoReady fills with the track count.
                text2?.visibility = View.VISIBLE
            }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // If there is no item at this position, the row keeps only what the base binding set.
            val item = getItem(position) ?: return
            val id = item.id
            val name = item.name
            holder.text1?.text = MediaContents.transPlaylistTitle(this@WatchPlaylistFragment.context, name)
            // The id is passed both as the key and as a string. itemAsyncLoader parses the string
            // back, so id 42 becomes "42" and then 42L for the repository lookup.
            itemAsyncUpdater.update(id, id.toString()) { onItemInfoReady(holder, this@WatchPlaylistFragment, it) }
        }

        private val itemAsyncUpdater: ItemAsyncUpdater by lazy(LazyThreadSafetyMode.NONE) { createItemAsyncUpdater(this) }

        /**
         * Returns a suspend loader that asks the repository for a playlist's info and wraps its
         * album id and count with the key and string.
         */
        internal fun itemAsyncLoader(): suspend (Long, String) -> ItemAsyncUpdater.ItemInfo {
            return { key: Long, folderPath: String ->
                val playlistInfo = repository.getPlaylistInfo(folderPath.toLong())
                ItemAsyncUpdater.ItemInfo(key, folderPath, playlistInfo.albumId, playlistInfo.count)
            }
        }
    }

    /**
     * Action-mode bottom menu with icons for delete and rename; its rename visibility follows the
     * selected ids.
     */
    inner class PlaylistBottomMenu : BottomMenu(R.menu.music_transfer_playlist_bottom_menu) {

        init {
            hasIcon = true
            actionModeMenu = true
            pairVisibilityViewId = R.id.container_tab
        }

        /**
         * Removing first keeps a single selectedIds observer for this menu even when updateVisible
         * is called again.
         */
        override fun updateVisible(menu: Menu) {
            selectAllViewModel.selectedIds.removeObservers(this@WatchPlaylistFragment)
            selectAllViewModel.selectedIds.observe(this@WatchPlaylistFragment) { updateRenameVisible(menu, it) }
        }

        override fun onItemSelected(item: MenuItem): Boolean {
            var consumed = false
            when (item.itemId) {
                R.id.menu_delete -> {
                    // toList copies the selection before the dialog opens. The ids deleted are the
                    // ones selected when the menu was tapped, even if the selection changes later.
                    val playlistIds = selectAllViewModel.selectedIdArray.toList()
                    DeleteDialogUtils.showDeleteConfirmDialog(
                        activity, playlistIds.size, pageType
                    ) {
                        // Deletion and the end of action mode happen only when the user confirms.
                        viewModel.handleDeletePlaylists(playlistIds)
                        finishActionMode()
                    }
                    consumed = true
                }
                R.id.menu_rename -> {
                    // Depends on rename being visible only for exactly one selected id. An empty
                    // array would throw here.
                    val playlistId: Long = selectAllViewModel.selectedIdArray[0]
                    // May be null when no name was cached; it becomes an empty string when the
                    // dialog is shown.
                    val playlistName = selectAllViewModel.cachePlaylistName.firstOrNull()
                    val logger = this@WatchPlaylistFragment.logger
                    // Logged only in DEV builds, at debug log level, or when logging is forced.
                    // The message passes through toPrivacy first.
                    if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                        MessageLog.debug(
                            logger.preLog,
                            "onItemSelected: menu rename - playlistName: $playlistName - playlistId: $playlistId"
                                .toPrivacy().prependIndent(0),
                            logger.tagInfo
                        )
                    }
                    RenamePlaylistDialogFragment.show(this@WatchPlaylistFragment, playlistName.orEmpty(), playlistId)
                    consumed = true
                }
            }
            // Only delete and rename report the item as consumed; any other item returns false.
            return consumed
        }
    }

    /**
     * Each function returns Unit typed as Unit?, so the fragment's lambdas can forward to them
     * directly.
     */
    companion object {
        // The lazy values, observers, list actions and row update under the names
        // WatchPlaylistOwnerAction, CategoryListItemAction, WatchCategoryListCallback and
        // WatchPlaylistMenuAction call.
        @JvmStatic
        fun createMultipleSelectAll(fragment: WatchPlaylistFragment): MultipleSelectAll =
            MultipleSelectAll(
                fragment.selectAllViewModel,
                R.string.select_playlists
            )

        @JvmStatic
        fun createRepository(fragment: WatchPlaylistFragment): WatchRepository =
            WatchRepository.get(fragment.applicationContext())

        @JvmStatic
        fun createItemAsyncUpdater(adapter: Adapter): ItemAsyncUpdater = ItemAsyncUpdater(adapter.itemAsyncLoader())

        /**
         * For a successful result of type 2, runs on the IO dispatcher. It copies the sync cache
         * ids, drops the ids of playlists whose name is in savePlaylistName, and saves the rest as
         * auto playlists. For example, with cache [1, 2, 3] where playlist 2's name is saved, [1,
         * 3] is stored. A null result does nothing.
         */
        @JvmStatic
        fun onOperationResultReceived(fragment: WatchPlaylistFragment, result: OperationResult?): Unit? {
            with(fragment) {
                result?.run {
                    if (type == 2 && success) {
                        launch(Dispatchers.IO) {
                            // Stops if the fragment has no context, such as after detaching.
                            if (context == null) return@launch
                            // A mutable copy, so removing ids does not change the view model's
                            // cache.
                            val playlistIds = syncPlaylistViewModel.cachePlaylistIds.toMutableList()
                            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                                MessageLog.debug(
                                    logger.preLog,
                                    "sync playlist cache ids: $playlistIds".toPrivacy().prependIndent(0),
                                    logger.tagInfo
                                )
                            }
                            val playlistRepository = PlaylistRepository.get(context!!)
                            val playlists = playlistRepository.getPlaylists(playlistIds)
                            for (playlist in playlists) {
                                // Matching is by playlist name, not by id.
                                if (playlist.name in selectAllViewModel.savePlaylistName) {
                                    playlistIds.remove(playlist.id)
                                }
                            }
                            if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                                MessageLog.debug(
                                    logger.preLog,
                                    "list id preference add again $playlistIds".toPrivacy().prependIndent(0),
                                    logger.tagInfo
                                )
                            }
                            val preferenceRepository = PreferenceRepository.get(context!!)
                            preferenceRepository.saveAutoPlaylists(playlistIds)
                        }
                    }
                }
            }
            return Unit
        }

        /**
         * Swaps in the new list and rebuilds the index-scroll sections from the names, in row
         * order. Null data leaves the previous sections in place. The sort option's visibility
         * gets whether the list is null or empty.
         */
        @JvmStatic
        fun onPlaylistListChanged(fragment: WatchPlaylistFragment, view: View, data: List<WatchPlaylist>?): Unit? {
            val adapter = fragment.adapter
            adapter.swapData(data)
            val sections = data?.map { it.name }
            if (sections != null) {
                fragment.indexScrollManager.set(sections)
            }
            // Logs the adapter's row count after the swap.
            SALogging.createPlaylistFragment(adapter.itemCount.toString())
            fragment.updateSortOptionVisibility(view, data.isNullOrEmpty())
            return Unit
        }

        @JvmStatic
        fun onItemCheckedChanged(fragment: WatchPlaylistFragment, position: Int, checked: Boolean, checkAll: Boolean): Unit? {
            // Rows with no item or no name change no selection state.
            fragment.adapter.getItem(position)?.run {
                name?.let {
                    fragment.selectAllViewModel.checkPlaylistName(it, checked)
                }
            }
            return Unit
        }

        /**
         * Opens AddTrackToPlaylistActivity for the clicked playlist. The id extra comes from the
         * adapter at this position.
         */
        @JvmStatic
        fun onPlaylistItemClicked(fragment: WatchPlaylistFragment, itemView: View, position: Int, id: Long): Unit? {
            SALogging.launchSelectPlaylist()
            val adapter = fragment.adapter
            val intent = Intent()
            intent.putExtra("key_id", adapter.getItemId(position))
            intent.putExtra("key_title", "WatchPlaylistDetailFragment")
            val item = adapter.getItem(position)
            intent.putExtra("key_title", item?.name)

            fragment.context?.let {
                intent.setClass(it, AddTrackToPlaylistActivity::class.java)
            }
            fragment.startActivity(intent)
            return Unit
        }

        @JvmStatic
        fun updateEditVisible(menu: Menu, data: List<WatchPlaylist>?): Unit? {
            // The edit item is hidden when the list is null or empty.
            menu.findItem(R.id.menu_edit)?.isVisible = !data.isNullOrEmpty()
            return Unit
        }

        @JvmStatic
        fun updateRenameVisible(menu: Menu, ids: LongArray): Unit? {
            // An empty id array leaves rename visibility unchanged. One id makes it visible and
            // three ids hide it.
            if (ids.isNotEmpty()) {
                menu.findItem(R.id.menu_rename)?.apply {
                    isVisible = ids.size == 1
                }
            }
            return Unit
        }

        @JvmStatic
        fun onItemInfoReady(holder: BaseViewHolder, fragment: WatchPlaylistFragment, info: ItemAsyncUpdater.ItemInfo): Unit? {
            // A null count is treated as 0, both for choosing the plural form and as the formatted
            // number. The thumbnail is loaded by album id only when the holder has one.
            holder.text2?.text = MediaContents.transUnknownString(
                fragment.context,
                fragment.resources.getQuantityString(
                    R.plurals.NNNtrack, info.count ?: 0, info.count ?: 0
                )
            )
            val view = holder.thumbnail
            if (view != null) {
                fragment.watchImageLoader.load(view, info.albumId)
            }
            return Unit
        }
    }
}
