/*
 * Shows the user's playlists as a multi-choice list and saves the checked ones as the playlists to
 * sync automatically. The checked ids live in the view model's cachePlaylistIds: bindPlaylists
 * copies them onto the list after each data change, and checkPlaylist writes each check change
 * back. The Done action in the bottom menu saves that snapshot to preferences, then finishes,
 * cancels a running transfer, shows the unsupported-format dialog or starts an automatic send.
 * Each row's track count and thumbnail are filled in later through ItemAsyncUpdater. The
 * navigate-up callback is added in onResume and removed in onPause.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.NavigateUpCallback
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.applicationContext
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.safeNavigate
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu
import com.samsung.android.companionapps.musictransfer.basics.ui.load
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiBottomNavigationView
import com.samsung.android.companionapps.musictransfer.dialog.UnSupportFormatAutoSaveDialogFragment
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.transfer.TransferInfo
import com.samsung.android.companionapps.musictransfer.transfer.TransferManager
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistTrackRepository
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncPlaylistFragment : BaseListFragment<SyncPlaylistFragment.Adapter>() {

    companion object {
        const val TAG = "SyncPlaylistFragment"

        // The navigate-up callback, the list's observer and actions, and the adapter's row update,
        // under the names StaticCallDispatcher, ResultDispatcher, SyncPlaylistFragmentCallback and
        // CapturedResultDispatcher call.
        @JvmStatic
        fun createNavigateUpCallback(): NavigateUpCallback = object : NavigateUpCallback {
            // Always answers false; what BaseActivity does with that answer is decided by
            // BaseActivity.
            override fun onSupportNavigateUp() = false
        }

        @JvmStatic
        fun bindPlaylists(fragment: SyncPlaylistFragment, list: List<PlaylistRepository.Playlist>?): Unit? {
            fragment.adapter.swapData(list)
            fragment.adapter.let {
                // Read after swapData, so the loop covers the new rows.
                val countLimit = it.itemCount
                val cachePlayListIds = fragment.viewModel.cachePlaylistIds

                // Only the last index passes true as the third argument; with 5 rows, indices 0 to
                // 3 pass false and index 4 passes true.
                for (index in 0 until countLimit) {
                    fragment.recyclerView.setItemChecked(
                        index,
                        it.getItemId(index) in cachePlayListIds,
                        (index == countLimit - 1)
                    )
                }
            }
            return Unit
        }

        @JvmStatic
        fun checkPlaylist(fragment: SyncPlaylistFragment, position: Int, checked: Boolean, checkAll: Boolean): Unit? {
            fragment.viewModel.checkPlaylistId(fragment.adapter.getItemId(position), checked)
            return Unit
        }

        @JvmStatic
        fun openPlaylistDetail(fragment: SyncPlaylistFragment, itemView: View, position: Int, id: Long): Unit? {
            // If no item is found at the position, nothing is opened.
            val item = fragment.adapter.getItem(position) ?: return Unit

            // The detail screen receives the playlist's id and name under key_id and key_title.
            val arg = Bundle().apply {
                putLong("key_id", item.id)
                putString("key_title", item.name)
            }

            itemView.findNavController().safeNavigate(
                    R.id.nav_sync_playlist,
                    R.id.action_sync_playlist_to_sync_playlist_detail,
                    arg
            )
            SALogging.launchSyncPlaylistDetail()
            return Unit
        }

        @JvmStatic
        fun updateItemInfo(holder: BaseViewHolder, adapter: Adapter, info: ItemAsyncUpdater.ItemInfo): Unit? {
            // The holder may have been rebound to another playlist before the async load finished.
            // For example, a holder bound to id 7 and then recycled for id 9 drops the late result
            // for 7, so stale counts and art never show.
            if (info.id != holder.itemId) return Unit

            // A null count is shown as 0 and also picks the plural form for 0.
            holder.text2?.let { text2 ->
                text2.text = holder.itemView.context.resources.getQuantityString(
                    R.plurals.NNNtrack,
                    info.count ?: 0,
                        info.count ?: 0
                )
            }

            holder.thumbnail?.let { thumbnail ->
                adapter.imageLoader.load(thumbnail, info.albumId)
            }
            return Unit
        }
    }

    private val viewModel by viewModels<SyncPlaylistViewModel>()

    override fun onCreateAdapter() = Adapter()
    /**
     * A single instance is needed, because onPause must remove the same object that onResume
     * added.
     */
    private val navigateUpCallback by lazy(LazyThreadSafetyMode.NONE) { createNavigateUpCallback() }

    /**
     * Assigned in onAttach. onResume points its bottomMenuView at the activity's bottom navigation
     * view.
     */
    var bottomView: BottomMenu? = null
    /**
     * Adds up the unsupported-track counts of every id on the IO dispatcher. Ids -11 to -14 use
     * the favorite, most-played, recently-played and recently-added counters, and any other id is
     * counted as a user playlist. For example, ids [-11, 42] returning 2 and 3 give 5.
     */
    private suspend fun getUnsupportedFormatCount(ids: List<Long>) : Int {
        var unsupportedFormatCount = 0
        withContext(Dispatchers.IO) {
            ids.forEach { id ->
                unsupportedFormatCount += PlaylistTrackRepository.get(applicationContext()).let {
                    when (id) {
                        -11L -> {
                            it.getUnSupportFavoriteTrackCount()
                        }
                        -12L -> {
                            it.getUnSupportMostPlayedTrackCount()
                        }
                        -13L -> {
                            it.getUnSupportRecentlyPlayedTrackCount()
                        }
                        -14L -> {
                            it.getUnSupportRecentlyAddedTrackCount()
                        }
                        else -> {
                            it.getUnSupportUserPlaylistTrackCount(id)
                        }
                    }
                }
            }
        }
        return unsupportedFormatCount
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setViewCachedEnabled(true)
        // The menu is registered with the lifecycle manager, and a reference is kept so onResume
        // can rebind its view.
        lifecycleManager.addCallbacks(CancelDoneMenu().also {
            bottomView = it
        })
    }

    inner class CancelDoneMenu : BottomMenu(R.menu.music_transfer_bottom_menu_cancel_done) {
        override fun onItemSelected(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.menu_cancel -> {
                    // Cancel leaves without saving the selection.
                    activity?.finish()
                    true
                }
                R.id.menu_done -> {
                    val context = applicationContext()
                    // Copied now, so checks changed while the coroutine runs do not alter what is
                    // saved.
                    val playlistIds = viewModel.cachePlaylistIds.toList()
                    SALogging.syncPlaylistDone(playlistIds.size.toString())

                    this@SyncPlaylistFragment.launch(Dispatchers.IO) {
                        // Read before saveAutoPlaylists so the change check below compares against
                        // the old selection.
                        val previousIds = PreferenceRepository.get(context).autoPlaylistIds

                        logger.i("onItemSelected : done ids[${playlistIds}], previous ids[$previousIds]")
                        PreferenceRepository.get(context).saveAutoPlaylists(playlistIds)
                        // An empty selection stops any running transfer before leaving, since
                        // nothing is left to sync.
                        if (playlistIds.isEmpty()) {
                            logger.i("onItemSelected : selected playlist is empty")
                            withContext(Dispatchers.Main) {
                                if (TransferInfo.get().isTransferring) {
                                    TransferManager.cancelSendFiles(context)
                                }
                                activity?.finish()
                            }
                            return@launch
                        }
                        // Compared as sets, so order and duplicates do not count: [3, 5] against
                        // [5, 3] is unchanged.
                        val isChangedIds = playlistIds.toSet() != previousIds.toSet()
                        // An unchanged selection with a transfer already running just closes. An
                        // unchanged selection with no transfer running goes on to send.
                        if (!isChangedIds && TransferInfo.get().isTransferring) {
                            logger.i("onItemSelected : done finish isChangedIds[$isChangedIds]")
                            withContext(Dispatchers.Main) {
                                activity?.finish()
                            }
                            return@launch
                        }

                        val unsupportedFormatCount = getUnsupportedFormatCount(playlistIds)
                        withContext(Dispatchers.Main) {
                            // If any track is unsupported, the dialog receives the ids instead of
                            // sending, and the activity stays open.
                            if (unsupportedFormatCount > 0) {
                                UnSupportFormatAutoSaveDialogFragment.show(this@SyncPlaylistFragment, playlistIds)
                            } else {
                                TransferManager.sendFilesAuto(context, playlistIds)
                                activity?.finish()
                            }
                        }
                    }
                    // Returns at once; saving and sending go on in the coroutine.
                    true
                }
                else -> false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView() = R.layout.music_transfer_basics_fragment_toolbar

    override fun onPause() {
        (activity as? BaseActivity)?.removeNavigateUpCallbacks(navigateUpCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.addNavigateUpCallbacks(navigateUpCallback)

        // findViewById may return null; the menu is rebound only when the view differs from the
        // one it holds and a cached view is not being reused.
        activity?.findViewById<OneUiBottomNavigationView>(R.id.bottom_navi).let {
            if (it != bottomView?.bottomMenuView && !isCachedViewUsed()) {
                bottomView?.bottomMenuView = it
                bottomView?.onViewCreated(this, null, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)

        /** ActionBar Setting */
        actionBar?.setDisplayShowCustomEnabled(false)
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = getString(R.string.playlists_to_sync_body)

        // The observer is attached on every view creation, cached or not, because each new
        // viewLifecycleOwner needs its own observer.
        viewModel.data.observe(viewLifecycleOwner) { _list -> bindPlaylists(this, _list) }

        // A cached view already carries its decorations and listeners, and adding them again would
        // stack duplicates.
        if (isCached) return

        recyclerView.itemAnimator = null

        recyclerView.addItemDecoration(DividerDecoration(requireContext()))

        recyclerView.addItemDecoration(
                SpacingDecoration(view, dpToPx(18))
        )

        recyclerView.addItemCheckedAction { position, checked, checkAll -> checkPlaylist(this, position, checked, checkAll) }

        choiceMode = 2

        // The more button of a row opens that playlist's detail screen.
        doOnMoreClick { itemView, position, id -> openPlaylistDetail(this, itemView, position, id) }
    }

    inner class Adapter() : BaseAdapter<BaseViewHolder, PlaylistRepository.Playlist>(this@SyncPlaylistFragment) {

        /**
         * Created on first use and shared by the async loader and isValidItem.
         */
        val repository by lazy {
            PlaylistRepository.get(applicationContext())
        }

        /**
         * One updater per adapter serves every bound row.
         */
        private val itemAsyncUpdater by lazy(LazyThreadSafetyMode.NONE) {
            ItemAsyncUpdater(itemAsyncLoader())
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                this,
                parent.inflate(R.layout.music_transfer_list_item_sync_playlist)
            )
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val item = getItem(position) ?: return
            val id = item.id
            val name = item.name

            holder.text1?.text = MediaContents.transUnknownString(this@SyncPlaylistFragment.context, name)

            // The id is passed again as a string; itemAsyncLoader parses it back with toLong, so
            // 42 becomes "42" and then 42.
            itemAsyncUpdater.update(id, id.toString()) { updateItemInfo(holder, this, it) }
        }

        /**
         * Builds the suspend loader that ItemAsyncUpdater runs. It asks the repository for the
         * playlist's album id and track count and wraps them with the request's id and data.
         */
        internal fun itemAsyncLoader(): suspend (id: Long, data: String) -> ItemAsyncUpdater.ItemInfo {
            return { id, data ->
                val info = repository.getPlaylistInfo(data.toLong())
                ItemAsyncUpdater.ItemInfo(id, data, info.albumId, info.count)
            }
        }

        override fun isValidItem(position: Int): Boolean {
            val id = getItemId(position)
            // Positive ids are user playlists; zero or negative ids are valid only when the
            // repository reports them as default playlists.
            return id > 0 || repository.isDefaultPlaylist(id)
        }
    }
}
