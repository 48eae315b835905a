/*
 * Shows the album list with an index scroll bar and opens an album's detail screen when a row is
 * tapped. AlbumViewModel supplies the albums as LiveData, and each emission goes through
 * onAlbumsChanged, which swaps the adapter data and passes the album titles to the index scroll
 * manager. onAttach registers the index-scroll and empty-state lifecycle callbacks before any view
 * exists. Because view caching is on, onViewCreated re-attaches the observer on every call but
 * adds decorations and the click handler only to a fresh view.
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
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.safeNavigate
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.list.edit.disabled
import com.samsung.android.companionapps.musictransfer.basics.sesl.IndexScrollManager
import com.samsung.android.companionapps.musictransfer.basics.ui.load
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.repository.AlbumRepository
import com.samsung.android.companionapps.musictransfer.utils.ActivityType
import kotlin.LazyThreadSafetyMode

class AlbumFragment : BaseListFragment<AlbumFragment.Adapter>() {

    private val viewModel by viewModels<AlbumViewModel>()

    private val selectAllViewModel by activityViewModels<SelectAllViewModel>()

    /**
     * Created on first access without synchronization, so it must only be touched on the main
     * thread; its first use is in onAttach.
     */
    private val indexScrollManager by lazy(LazyThreadSafetyMode.NONE) {
        IndexScrollManager(this)
    }

    override fun onCreateAdapter(): Adapter {
        return Adapter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With caching on, a reused view reaches onViewCreated with isCached set to true, which
        // the early return below depends on.
        setViewCachedEnabled(true)
        selectAllViewModel.disabled(this)
        lifecycleManager.addCallbacks(indexScrollManager)
        // Supplies the empty-state title and subtitle shown when the list has no albums.
        lifecycleManager.addCallbacks(ListUiManager(this).apply {
            setNoItemInfo(getString(R.string.no_albums), getString(R.string.no_tracks_sub_text))
        })
    }

    override fun onCreateView(): Int? {
        return R.layout.music_transfer_basics_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)
        // Runs before the cached check, so every new viewLifecycleOwner gets an observer; LiveData
        // removes it when that view lifecycle is destroyed.
        viewModel.data.observe(viewLifecycleOwner) { onAlbumsChanged(this, it) }

        // A cached view keeps its decorations and click handler, and calling addItemDecoration
        // again would stack a duplicate.
        if (isCached) return

        // Removes item animations, so swapData replaces rows without any animation.
        recyclerView.itemAnimator = null
        // Both decorations reserve this width at the row end so rows stay clear of the index bar,
        // e.g. if dpToPx(8) is 16 and indexBarSpace is 40, the spacing end is 56.
        val indexBarSpace = indexScrollManager.indexBarSpace
        recyclerView.addItemDecoration(
            DividerDecoration(
                requireContext(),
                end = indexBarSpace
            )
        )
        recyclerView.addItemDecoration(
            SpacingDecoration(view, end = dpToPx(8) + indexBarSpace)
        )

        doOnItemClick { itemView, position, id -> onAlbumItemClick(this, itemView, position, id) }
    }

    inner class Adapter : BaseAdapter<BaseViewHolder, AlbumRepository.Album>(this@AlbumFragment) {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // A null item skips all album binding, leaving only what the base class bound.
            val album = getItem(position) ?: return
            // Fragment.context is nullable, so a detached fragment passes null here.
            holder.text1?.text = MediaContents.transUnknownString(this@AlbumFragment.context, album.album)
            holder.text2?.text = MediaContents.transUnknownString(this@AlbumFragment.context, album.artist)
            holder.thumbnail?.let { imageLoader.load(it, album.id) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // text2 is made visible once at creation because every bound row fills it with the
            // artist.
            return BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item))
                .apply { text2?.visibility = View.VISIBLE }
        }
    }

    companion object {
        // The row click and the data observer under the names ManageCalendarTripleFunction and the
        // assistant settings' ResultDispatcher call.
        @JvmStatic
        fun onAlbumItemClick(fragment: AlbumFragment, itemView: View, position: Int, id: Long): Unit? {
            with(fragment) {
                val bundle = Bundle().apply {
                    // The id comes from adapter.getItemId(position), not the id argument, and goes
                    // in as a decimal string, e.g. 42 becomes "42".
                    putString("key_id", adapter.getItemId(position).toString())
                }
                itemView.findNavController().safeNavigate(R.id.nav_album,
                        R.id.action_album_to_album_detail, bundle)
            }
            return Unit
        }

        @JvmStatic
        fun onAlbumsChanged(fragment: AlbumFragment, it: List<AlbumRepository.Album>?): Unit? {
            with(fragment) {
                // A null list is also passed to swapData, but the index bar is only updated for a
                // non-null list.
                adapter.swapData(it)
                it?.let {
                    // Index entries follow list order, one raw title per album.
                    val albums = it.map { album -> album.album }
                    indexScrollManager.set(albums, ActivityType.getActivityTypeFromFragmentActivity(activity))
                }
            }
            return Unit
        }
    }
}
