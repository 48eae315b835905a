/*
 * Shows the tracks of one playlist as a list, using the id and title passed in the fragment
 * arguments. On attach it registers a list UI manager, whose empty-state subtext is picked by the
 * playlist id, and an index scroll manager. On view creation it sets up the action bar and
 * observes the view model's track list. Each update goes through onPlaylistTracksChanged into both
 * the adapter and the index bar. The adapter binds title, artist and album art, and dims and
 * disables rows whose track has supportFormat false, while a navigate-up callback is attached to
 * the hosting BaseActivity only between onResume and onPause.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity
import com.samsung.android.companionapps.musictransfer.basics.NavigateUpCallback
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.dim
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.unDim
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.sesl.IndexScrollManager
import com.samsung.android.companionapps.musictransfer.basics.ui.load
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track

class SyncPlaylistDetailFragment : BaseListFragment<SyncPlaylistDetailFragment.Adapter>() {
    private val viewModel by viewModels<PlaylistDetailViewModel>()
    /**
     * Built on first use, which is the addCallbacks call in onAttach, so the lifecycle manager,
     * the decorations and the data updates all share this one instance.
     */
    private val indexScrollManager by lazy(LazyThreadSafetyMode.NONE) {
        IndexScrollManager(this)
    }
    /**
     * Kept as a single instance so the callback removed in onPause is the same object that was
     * added in onResume.
     */
    private val navigateUpCallback by lazy(LazyThreadSafetyMode.NONE) { createNavigateUpCallback() }

    override fun onCreateAdapter() = Adapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setViewCachedEnabled(true)
        lifecycleManager.addCallbacks(ListUiManager(this).apply {
            // The !! throws if the fragment has no arguments. Ids -11, -12 or -13, and -14 each
            // select their own subtext, and any other id gets the generic one; for example 42, or
            // 0 when key_id is absent, maps to no_tracks_sub_text.
            val no_tracks_sub_text_id = when (arguments!!.getLong("key_id")) {
                -11L -> R.string.no_tracks_sub_text_favorites
                -12L, -13L -> R.string.no_tracks_sub_text_played
                -14L -> R.string.no_tracks_sub_text_recently_added
                else -> R.string.no_tracks_sub_text
            }
            setNoItemInfo(
                    getString(R.string.no_tracks), getString(no_tracks_sub_text_id)
            )
        })
        lifecycleManager.addCallbacks(indexScrollManager)
    }

    override fun onCreateView() = R.layout.music_transfer_basics_fragment_toolbar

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
        actionBar?.title = arguments?.getString("key_title")

        // Registered on every view creation, cached or not, with the view lifecycle as owner so
        // the observer is dropped when that view is destroyed.
        viewModel.data.observe(viewLifecycleOwner) { data -> onPlaylistTracksChanged(this, data) }

        // A reused view already has its animator cleared and its decorations added, so returning
        // here keeps them from being stacked a second time.
        if (isCached) {
            return
        }

        recyclerView.itemAnimator = null
        // Both decorations reserve the index bar's width at the row end, and the spacing adds 8 dp
        // on top; for example, a 30 px bar gives the dividers a 30 px end inset and the spacing 30
        // px plus 8 dp in pixels.
        indexScrollManager.indexBarSpace.also { space ->
            recyclerView.addItemDecoration(DividerDecoration(requireContext(), end = space))
            recyclerView.addItemDecoration(SpacingDecoration(view, end = dpToPx(8) + space))
        }
    }

    inner class Adapter : BaseAdapter<BaseViewHolder, Track>(this@SyncPlaylistDetailFragment) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            // Every row uses the same list item layout, with the second text line made visible to
            // hold the artist.
            return BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item)).apply {
                text2?.visibility = View.VISIBLE
            }
        }

        override fun onBindViewHolder(
            holder: BaseViewHolder,
            position: Int
        ) {
            super.onBindViewHolder(holder, position)
            // A row with no context or no item at this position keeps only what the base class
            // bound.
            val context = holder.itemView.context ?: return
            val item = getItem(position) ?: return
            holder.text1?.text = MediaContents.transUnknownString(context, item.title)
            holder.text2?.text = MediaContents.transUnknownString(context, item.artist)
            holder.thumbnail?.let { imageLoader.load(it, item.albumId) }
            // Tracks in an unsupported format are greyed out and made unclickable; the explicit
            // unDim and enable undo that state on a recycled holder.
            if (isEnabled(position)) {
                holder.itemView.unDim()
                holder.itemView.isEnabled = true
            } else {
                holder.itemView.dim()
                holder.itemView.isEnabled = false
            }
        }

        /**
         * Uses the track's supportFormat flag, and falls back to the base adapter's answer only
         * when there is no item at the position.
         */
        override fun isEnabled(position: Int) = getItem(position)?.supportFormat ?: super.isEnabled(position)
    }

    companion object {
        // The navigate-up callback and the data observer under the names StaticCallDispatcher and
        // ResultDispatcher call.
        @JvmStatic
        fun createNavigateUpCallback(): NavigateUpCallback = object : NavigateUpCallback {
            // Returns false on every call; this callback is added in onResume and removed in
            // onPause.
            override fun onSupportNavigateUp(): Boolean = false
        }

        @JvmStatic
        fun onPlaylistTracksChanged(fragment: SyncPlaylistDetailFragment, data: List<Track>?): Unit? {
            (fragment.adapter as Adapter).swapData(data)
            data?.apply { fragment.indexScrollManager.set(map { it.title }) }
            return Unit
        }
    }
}
