/*
 * Shows playlists from PlaylistRepository as a list and opens a playlist's detail screen when a
 * row is tapped. PlaylistViewModel data flows through onPlaylistsChanged into adapter.swapData.
 * Each bind sets the name at once and asks ItemAsyncUpdater for the track count and album id.
 * onItemInfoLoaded writes those back only if the holder still shows the same id. The companion's
 * static functions hold the click, data and load callbacks, and the helpers that build the lazy
 * fields.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.applicationContext
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.safeNavigate
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.list.edit.MultipleSelectAll
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.list.edit.disabled
import com.samsung.android.companionapps.musictransfer.basics.ui.load
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository

class PlaylistFragment : BaseListFragment<PlaylistFragment.Adapter>() {

    /**
     * Rows are PlaylistRepository.Playlist items; only the name is set during binding, while the
     * count and thumbnail arrive later.
     */
    inner class Adapter : BaseAdapter<BaseViewHolder, PlaylistRepository.Playlist>(this@PlaylistFragment) {
        /**
         * Built on first use from the fragment's application context, with the default
         * synchronized lazy.
         */
        val repository by lazy { createRepository(this@PlaylistFragment) }

        /**
         * The loader gets the id back as its data string and parses it. Bind passes id.toString(),
         * so id 42 travels as "42" and is read back as 42 to query the repository.
         */
        private fun itemAsyncLoader(): suspend (Long, String) -> ItemAsyncUpdater.ItemInfo =
            { id, data ->
                val info = repository.getPlaylistInfo(data.toLong())
                ItemAsyncUpdater.ItemInfo(id, data, info.albumId, info.count)
            }

        /**
         * NONE mode skips locking, so the first access must stay on one thread; RecyclerView binds
         * on the main thread.
         */
        private val itemAsyncUpdater by lazy(LazyThreadSafetyMode.NONE) {
            ItemAsyncUpdater(itemAsyncLoader())
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item))
            // The second text line holds the track count; it is made visible here because
            // onItemInfoLoaded only sets its text.
            holder.text2?.visibility = View.VISIBLE
            return holder
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            getItem(position)?.let { playlist ->
                val id = playlist.id
                val name = playlist.name
                holder.text1?.setText(MediaContents.transUnknownString(this@PlaylistFragment.context, name))
                // The callback can run after the holder has been rebound to another row, which
                // onItemInfoLoaded checks by id.
                itemAsyncUpdater.update(id, id.toString()) { info: ItemAsyncUpdater.ItemInfo ->
                    onItemInfoLoaded(holder, this, info)
                }
            }
        }

        override fun isValidItem(position: Int): Boolean {
            val itemId = getItemId(position)
            // Positive ids always count as valid. Zero or negative ids count only when the
            // repository marks them as a default playlist, so id -1 passes only if
            // isDefaultPlaylist(-1) is true.
            return if (itemId > 0 || repository.isDefaultPlaylist(itemId)) true else false
        }
    }

    override fun onCreateAdapter() = Adapter()

    private val viewModel: PlaylistViewModel by viewModels()

    private val selectAllViewModel: SelectAllViewModel by activityViewModels()

    private val multipleSelectAll by lazy(LazyThreadSafetyMode.NONE) { createMultipleSelectAll(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setViewCachedEnabled(true)

        selectAllViewModel.disabled(this)

        // This is the first access to multipleSelectAll. Its selectAllViewModel comes from
        // activityViewModels, which needs the fragment attached, so this must follow
        // super.onAttach.
        multipleSelectAll.setFreeSpace(this)
        lifecycleManager.addCallbacks(
            ListUiManager(this).apply {
                setNoItemInfo(
                    getString(R.string.no_tracks),
                    getString(R.string.no_tracks_sub_text)
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)

        // Registered before the cache check because each view gets a new viewLifecycleOwner, so
        // observation must be renewed even when the view is reused.
        viewModel.data.observe(viewLifecycleOwner) { playlists -> onPlaylistsChanged(this, playlists) }

        // A cached view keeps its decorations and click handler; adding them again would stack
        // another divider and spacing decoration on the same RecyclerView.
        if (isCached) {
            return
        }

        recyclerView.apply {
            // With no item animator, swapped data and late text updates redraw rows without
            // animation.
            itemAnimator = null

            requireContext().let { context ->
                addItemDecoration(DividerDecoration(context))
                addItemDecoration(SpacingDecoration(view))
            }
        }

        doOnItemClick { itemView: View, position: Int, id: Long -> onPlaylistClicked(this, itemView, position, id) }
    }

    override fun onCreateView(): Int? {
        return R.layout.music_transfer_basics_fragment
    }

    companion object {
        /** The row click (ManageCalendarTripleFunction 12). */
        @JvmStatic
        fun onPlaylistClicked(fragment: PlaylistFragment, itemView: View, position: Int, id: Long): Unit? {
            with(fragment) {
                val arguments = Bundle().apply {
                    // The id is read from the adapter at position rather than taken from the id
                    // argument, and is passed under "key_id".
                    putLong("key_id", adapter.getItemId(position))
                }
                itemView.findNavController().safeNavigate(
                    R.id.nav_playlist,
                    R.id.action_playlist_to_playlist_detail,
                    arguments
                )
            }
            return Unit
        }

        // The lazy fields' first values (the adapter's too) under the names PlaylistFragmentAction calls.
        /** The data observer (ResultDispatcher 2). */
        @JvmStatic
        fun onPlaylistsChanged(fragment: PlaylistFragment, playlists: List<PlaylistRepository.Playlist>?): Unit? {
            fragment.adapter.swapData(playlists)
            return Unit
        }

        /** A playlist row's count and thumbnail once loaded (CapturedResultDispatcher 1). */
        @JvmStatic
        fun onItemInfoLoaded(holder: BaseViewHolder, adapter: Adapter, info: ItemAsyncUpdater.ItemInfo): Unit? {
            // the holder may have been rebound to another item while loading
            if (info.id == holder.itemId) {
                holder.text2?.apply {
                    // A missing count is shown as zero. The count is passed twice, once to pick
                    // the plural form and once as the format argument, so 1 and 5 can select
                    // different forms.
                    val count = info.count ?: 0
                    val text = holder.itemView.context.resources.getQuantityString(
                        R.plurals.NNNtrack,
                        count,
                        count
                    )

                    setText(text)
                }

                // The thumbnail is loaded from the album id in the loaded info, through the
                // adapter's image loader.
                holder.thumbnail?.let { thumbnail ->
                    adapter.imageLoader.load(thumbnail, info.albumId)
                }
            }
            return Unit
        }

        @JvmStatic
        fun createMultipleSelectAll(fragment: PlaylistFragment) = MultipleSelectAll(fragment.selectAllViewModel)

        @JvmStatic
        fun createRepository(fragment: PlaylistFragment): PlaylistRepository =
            PlaylistRepository.get(fragment.applicationContext())
    }
}
