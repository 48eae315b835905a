/*
 * Shows the watch's playlists under an add-playlist header row and adds a set of track ids, read
 * from the activity's intent, to the playlist the user picks. Playlists flow from the view model's
 * data LiveData into the inner Adapter, which shifts every playlist down one position for the
 * header and fills thumbnails asynchronously through ItemAsyncUpdater and WatchDataManager.
 * Tapping the header opens CreatePlayListDialogFragment, and tapping a playlist passes the ids to
 * the view model. The operationResult observer then either navigates to the new playlist's detail
 * screen or finishes the activity with a count toast.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.NavigateUpCallback
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.applicationContext
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.safeNavigate
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.dialog.CreatePlayListDialogFragment
import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchPlaylistViewModel
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchPlaylist
import java.lang.ref.WeakReference

class AddTracksToPlayListFragment : BaseListFragment<AddTracksToPlayListFragment.Adapter>() {
    /**
     * Scoped to this fragment, so the observers below and the click handler share one view model
     * instance.
     */
    private val viewModel: WatchPlaylistViewModel by viewModels()

    /**
     * Held weakly and read back in onItemClick, so the header click does nothing once this
     * fragment has been collected.
     */
    private val fragmentRef = WeakReference(this)

    /**
     * Read once on first access; it is null when there is no activity or no "key_ids" extra, and
     * then row clicks and operation results add nothing.
     */
    private val selectedIds: LongArray? by lazy { readSelectedIds(this) }

    /**
     * The same instance must be passed to both addNavigateUpCallbacks and
     * removeNavigateUpCallbacks, so it is created once and kept.
     */
    private val navigateUpCallback by lazy(LazyThreadSafetyMode.NONE) { createNavigateUpCallback() }

    override fun onCreateAdapter() = Adapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Turns on view caching in the base fragment, which is what makes isCached true in
        // onViewCreated when a kept view is reused.
        setViewCachedEnabled(true)
    }

    override fun onCreateView(): Int {
        return R.layout.music_transfer_add_track_to_playlist_fragment
    }

    override fun onPause() {
        (activity as? BaseActivity)?.removeNavigateUpCallbacks(navigateUpCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.addNavigateUpCallbacks(navigateUpCallback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
        isCached: Boolean
    ) {
        super.onViewCreated(view, savedInstanceState, isCached)
        actionBar?.setDisplayShowCustomEnabled(false)
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle(getString(R.string.add_title))
        // Re-registered on every view creation, cached or not, because it is tied to
        // viewLifecycleOwner and ends with each view lifecycle.
        viewModel.data.observe(
            viewLifecycleOwner,
            Observer { onTracksChanged(this, it) }
        )
        // Decorations, the click handler and the result observer live past a cached view, so
        // adding them again would stack duplicate dividers, spacing and observers.
        if (isCached) return
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        recyclerView.addItemDecoration(SpacingDecoration(view))
        doOnItemClick { itemView, position, id -> onItemClick(this, itemView, position, id) }
        initResultObserver()
    }

    private fun initResultObserver() {
        var isAddPlaylist = true
        // Observed with the fragment itself as owner and reached only on the uncached path, so one
        // observer lasts for the fragment's whole life.
        viewModel.operationResult.observe(this, Observer {
            val ids = selectedIds
            if (it.success && ids != null) {
                when (it.type) {
                    // Only a result that carries a name is handled; it clears isAddPlaylist, so
                    // later type-4 results no longer finish the activity or show the toast.
                    1 -> {
                        if (it.name != null) {
                            isAddPlaylist = false
                            // A missing playlist id becomes -1, and that value is used both for
                            // adding the tracks and as the "key_id" navigation argument.
                            val id = it.playlistId ?: -1L
                            viewModel.handleAddTrackToPlaylists(id, ids.toList())
                            val args = Bundle().apply {
                                putLong("key_id", id)
                                putString("key_title", it.name)
                            }

                            findNavController().safeNavigate(
                                R.id.nav_add_track_to_playlist,
                                R.id.action_add_track_to_playlist_to_playlist_detail,
                                args
                            )
                        }
                    }
                    4 -> {
                        if (isAddPlaylist) {
                            activity?.finish()
                            // The plural takes the id count as both quantity and format argument;
                            // for example, three ids pick the plural form for 3 and insert "3".
                            Toast.makeText(
                                context,
                                resources.getQuantityString(
                                    R.plurals.added_track_to_watch,
                                    ids.size,
                                    ids.size
                                ),
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }
                }
            }
        })
    }


    inner class Adapter : BaseAdapter<BaseViewHolder, WatchPlaylist>(this@AddTracksToPlayListFragment) {

        /**
         * Created lazily from the application context on first use, which is the first
         * asynchronous thumbnail load.
         */
        val repository: WatchRepository by lazy { createRepository(this@AddTracksToPlayListFragment) }

        private val watchImageLoader: WatchDataManager by lazy { createWatchDataManager(this@AddTracksToPlayListFragment) }

        private val itemAsyncUpdater: ItemAsyncUpdater by lazy(LazyThreadSafetyMode.NONE) {
            ItemAsyncUpdater(itemAsyncLoader())
        }

        /**
         * The key is the playlist id turned into a string and parsed back here; for example, id 42
         * is sent as "42" and looked up with getPlaylistInfo(42).
         */
        private fun itemAsyncLoader(): suspend (Long, String) -> ItemAsyncUpdater.ItemInfo {
            return { l, s ->
                val playlistInfo = repository.getPlaylistInfo(s.toLong())

                ItemAsyncUpdater.ItemInfo(
                    l,
                    s,
                    playlistInfo.albumId,
                    playlistInfo.count
                )
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Position 0 is always the header, so data rows read getItem(position - 1); for
            // example, position 3 shows the third playlist, at index 2.
            if (isHeaderViewType(position)) {
                holder.text1?.setText(this@AddTracksToPlayListFragment.getString(R.string.add_playlist))

                val padding: Int =
                    this@AddTracksToPlayListFragment.context?.resources!!
                        .getDimensionPixelSize(R.dimen.add_track_to_playlist_icon_padding)

                holder.thumbnail?.setImageResource(R.drawable.track_ic_add)
                holder.thumbnail?.setPadding(padding, padding, padding, padding)
            } else {
                val item: WatchPlaylist = getItem(position - 1) ?: return
                // Holders are recycled between header and playlist rows, so the header's icon
                // padding has to be cleared here.
                holder.thumbnail?.setPadding(0, 0, 0, 0)
                val id = item.id
                val name: String? = item.name
                holder.text1?.setText(
                    MediaContents.transUnknownString(
                        this@AddTracksToPlayListFragment.context,
                        name
                    )
                )
                // Only the albumId of the loaded info is used, to load the thumbnail into the
                // holder's image view; the count is not shown.
                itemAsyncUpdater.update(id, id.toString()) { info: ItemAsyncUpdater.ItemInfo ->
                    holder.thumbnail?.let { thumbnail ->
                        watchImageLoader.load(thumbnail, info.albumId)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = BaseViewHolder(
                this,
                parent.inflate(
                    R.layout.music_transfer_basics_list_item
                )
            )

            // Rows show a single line of text, so the second text view is hidden on every holder.
            holder.text2?.visibility = View.GONE

            return holder
        }

        override fun getItemCount(): Int {
            // Returns 0 before any data arrives, which hides the header too; an empty list gives
            // 1, the header alone; five playlists give 6 rows.
            return getData()?.size?.plus(1) ?: 0
        }

        fun isHeaderViewType(position: Int): Boolean {
            return position == 0
        }
    }

    companion object {
        // The row click and the data observer under the names ManageCalendarTripleFunction and the
        // assistant settings' ResultDispatcher call.
        @JvmStatic
        fun onItemClick(fragment: AddTracksToPlayListFragment, itemView: View, position: Int, id: Long): Unit? {
            // The click's own id argument is ignored, and the playlist id is read from the adapter
            // at the shifted position.
            with(fragment) {
                val logger = logger
                val forceLog = logger.forceLog
                // Logs when the DEV flag is set, when the logger level is DEBUG or lower, or when
                // forceLog is on.
                if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
                    Log.d(logger.tagInfo, logger.preLog + "onViewCreated() - doOnItemClick at position: $position")
                }
                if (adapter.isHeaderViewType(position)) {
                    fragmentRef.get()?.apply {
                        CreatePlayListDialogFragment.show(this)
                    }
                } else {
                    val id = adapter.getItemId(position - 1)
                    // No-op when the intent carried no ids; otherwise the whole id list goes to
                    // the chosen playlist.
                    selectedIds?.toList()?.also { selectedIds ->
                        viewModel.handleAddTrackToPlaylists(id, selectedIds)
                    }
                }
            }
            return Unit
        }

        @JvmStatic
        fun onTracksChanged(fragment: AddTracksToPlayListFragment, list: List<WatchPlaylist>?): Unit? {
            // Replaces the adapter's list wholesale on each emission, including null, which drops
            // the row count to 0.
            fragment.adapter.swapData(list)
            return Unit
        }

        const val TAG = "AddTracksToPlayListFragment"

        // The lazy fields' first values (the adapter's too) under the names the supplier classes call.
        @JvmStatic
        fun readSelectedIds(fragment: AddTracksToPlayListFragment): LongArray? =
            fragment.activity?.intent?.getLongArrayExtra("key_ids")

        @JvmStatic
        fun createNavigateUpCallback(): NavigateUpCallback = object : NavigateUpCallback {
            // Always returns false from onSupportNavigateUp while this fragment is resumed.
            override fun onSupportNavigateUp(): Boolean = false
        }

        /**
         * Built from the application context rather than the fragment's own context.
         */
        @JvmStatic
        fun createRepository(fragment: AddTracksToPlayListFragment): WatchRepository =
            WatchRepository.get(fragment.applicationContext())

        /**
         * Also obtained from the application context, through getInstance.
         */
        @JvmStatic
        fun createWatchDataManager(fragment: AddTracksToPlayListFragment): WatchDataManager =
            WatchDataManager.getInstance(fragment.applicationContext())
    }


}
