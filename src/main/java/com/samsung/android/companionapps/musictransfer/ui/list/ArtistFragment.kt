/*
 * Shows the device's artists as a list, each row with its album and track counts and a thumbnail,
 * and opens the artist detail screen when a row is tapped. The view model's data flows through
 * onArtistsChanged into the adapter and into the index scroll manager, which take the same list.
 * The adapter shows the text straight away and loads each thumbnail later through ItemAsyncUpdater
 * and the artist track repository. Setup that would repeat on a reused cached view is skipped
 * after the data observer is registered.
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
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.safeNavigate
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.list.edit.disabled
import com.samsung.android.companionapps.musictransfer.basics.sesl.IndexScrollManager
import com.samsung.android.companionapps.musictransfer.basics.ui.load
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.repository.ArtistRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.ArtistTrackRepository
import com.samsung.android.companionapps.musictransfer.utils.ActivityType
import kotlin.LazyThreadSafetyMode

internal class ArtistFragment : BaseListFragment<ArtistFragment.Adapter>() {

    private val viewModel by viewModels<ArtistViewModel>()
    private val selectAllViewModel by activityViewModels<SelectAllViewModel>()
    /**
     * Created on first use, in onAttach, with no thread locking. The same instance is registered
     * for lifecycle callbacks, gives the index bar width in onViewCreated and takes the artist
     * names in onArtistsChanged.
     */
    private val indexScrollManager by lazy(LazyThreadSafetyMode.NONE) { createIndexScrollManager(this) }

    override fun onCreateAdapter(): Adapter {
        return Adapter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Works with the isCached check in onViewCreated, so a reused view skips the decoration
        // and click setup that it already has.
        setViewCachedEnabled(true)
        selectAllViewModel.disabled(this)
        lifecycleManager.addCallbacks(indexScrollManager)

        // Registered as lifecycle callbacks, and holds the two no-item texts.
        ListUiManager(this).apply {
            setNoItemInfo(getString(R.string.no_artists), getString(R.string.no_tracks_sub_text))
        }.also {
            lifecycleManager.addCallbacks(it)
        }
    }

    override fun onCreateView(): Int? {
        return R.layout.music_transfer_basics_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)
        // Registered before the cached-view return, so every view, reused or new, receives data.
        // Binding to viewLifecycleOwner drops the old observer when its view is destroyed, so
        // observers do not pile up.
        viewModel.data.observe(viewLifecycleOwner) { onArtistsChanged(this, it) }
        if (isCached) {
            return
        }
        recyclerView.itemAnimator = null

        // Adding the index bar width to both end insets keeps dividers and row content clear of
        // the bar. For example, the spacing end is 8 dp in pixels plus that width.
        val indexBarSpace = indexScrollManager.indexBarSpace
        recyclerView.addItemDecoration(DividerDecoration(requireContext(), end = indexBarSpace))
        recyclerView.addItemDecoration(SpacingDecoration(view, end = 8.dpToPx() + indexBarSpace))

        doOnItemClick { itemView: View, position: Int, id: Long -> onItemClick(this, itemView, position, id) }
    }

    inner class Adapter : BaseAdapter<BaseViewHolder, ArtistRepository.Artist>(this@ArtistFragment) {

        /**
         * Lazy because requireActivity only works once the fragment is attached. It is first read
         * when a thumbnail load runs.
         */
        private val repository by lazy { createRepository(this@ArtistFragment) }
        private val itemAsyncUpdater = ItemAsyncUpdater(itemAsyncLoader())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item)).apply {
                text2?.visibility = View.VISIBLE
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val context = holder.itemView.context
            val resources = context.resources
            val data = getItem(position) ?: return
            val id = data.id
            val artist = data.artist
            val albumCount = data.albumCount
            val trackCount = data.trackCount
            holder.text1?.setText(MediaContents.transUnknownString(context, artist))
            // Two quantity strings joined by three spaces. Each count picks the plural form and is
            // also its format argument.
            holder.text2?.text = resources.getQuantityString(R.plurals.NNNalbum, albumCount, albumCount) + "   " + resources.getQuantityString(R.plurals.NNNtrack, trackCount, trackCount)

            // The artist id is both the item id and, as a decimal string, the key that the loader
            // passes to the repository.
            itemAsyncUpdater.update(id, id.toString()) { info ->
                // the holder may have been rebound to another item while loading
                if (info.id != holder.itemId) {
                    return@update
                }
                holder.thumbnail?.let { imageLoader.load(it, info.albumId) }
            }
        }

        /**
         * Builds the suspend loader that ItemAsyncUpdater calls with an id and key. It returns
         * that pair together with the album id the repository finds for the key, which the bind
         * callback turns into a thumbnail.
         */
        private fun itemAsyncLoader(): suspend (Long, String) -> ItemAsyncUpdater.ItemInfo = { id, key ->
            ItemAsyncUpdater.ItemInfo(
                    id,
                    key,
                    repository.getArtistTrackAlbumId(key)
            )
        }
    }

    companion object {
        // The row click and the data observer under the names ManageCalendarTripleFunction and the
        // assistant settings' ResultDispatcher call.
        @JvmStatic
        fun onItemClick(fragment: ArtistFragment, itemView: View, position: Int, id: Long): Unit? {
            with(fragment) {
                val args = Bundle().apply {
                    // The id is read again from the adapter at this position; the id parameter is
                    // not used.
                    putLong("key_id", adapter.getItemId(position))
                }
                itemView.findNavController().safeNavigate(
                        R.id.nav_artist,
                        R.id.action_artist_to_artist_detail,
                        args
                )
            }
            return Unit
        }

        @JvmStatic
        fun onArtistsChanged(fragment: ArtistFragment, it: List<ArtistRepository.Artist>?): Unit? {
            with(fragment) {
                // Null is passed to the adapter as well. The index is only reset for a non-null
                // list, so after a null the old index entries stay.
                adapter.swapData(it)
                if (it != null) {
                    // One index entry per row, in list order, taken from the raw artist name.
                    indexScrollManager.set(
                            it.map { artist -> artist.artist },
                            ActivityType.getActivityTypeFromFragmentActivity(activity)
                    )
                }
            }
            return Unit
        }

        // The lazy fields' first values (the adapter's too) under the names ArtistFunction calls.
        @JvmStatic
        fun createIndexScrollManager(fragment: ArtistFragment) = IndexScrollManager(fragment)

        @JvmStatic
        fun createRepository(fragment: ArtistFragment): ArtistTrackRepository =
            ArtistTrackRepository.get(fragment.requireActivity().application)
    }
}
