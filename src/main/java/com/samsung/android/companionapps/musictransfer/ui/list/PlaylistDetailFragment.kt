/*
 * Shows the tracks of one playlist in a multiple-choice list and feeds the view model's track data
 * into the adapter. onAttach registers the select-all helper and a ListUiManager with
 * lifecycleManager, and picks the empty-list sub text from the "key_id" argument. onViewCreated
 * observes the data on every call but sets up the recycler view and the click hook only for a view
 * that is not cached. Before a click checks a row, onPreItemClick asks MultipleSelectAll whether
 * the track is valid and consumes the click when it is not. The adapter dims and disables rows
 * whose track has supportFormat false.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.dim
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.unDim
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.list.edit.MultipleSelectAll
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.ui.load
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track
import kotlin.LazyThreadSafetyMode

class PlaylistDetailFragment : BaseListFragment<PlaylistDetailFragment.Adapter>() {
    private val viewModel by viewModels<PlaylistDetailViewModel>()

    private val selectAllViewModel by activityViewModels<SelectAllViewModel>()
    /**
     * Built on first use without locking, so it must first be touched from a single thread.
     */
    private val multipleSelectAll by lazy(LazyThreadSafetyMode.NONE) { MultipleSelectAll(selectAllViewModel) }

    override fun onCreateAdapter(): Adapter = Adapter()

    override fun onCreateView(): Int = R.layout.music_transfer_basics_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setViewCachedEnabled(true)
        lifecycleManager.addCallbacks(multipleSelectAll)

        val listUiManager = ListUiManager(this)
        // arguments!! throws when the fragment has no arguments, and getLong returns 0 for a
        // missing key, which falls through to the generic sub text; any id without its own branch
        // also gets the generic text.
        val noTrackSubText =
            when (arguments!!.getLong("key_id")) {
                -11L -> R.string.no_tracks_sub_text_favorites
                -12L, -13L -> R.string.no_tracks_sub_text_played
                -14L -> R.string.no_tracks_sub_text_recently_added
                else -> R.string.no_tracks_sub_text
            }
        listUiManager.setNoItemInfo(getString(R.string.no_tracks), getString(noTrackSubText))
        lifecycleManager.addCallbacks(listUiManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)
        // The observer is registered before the cached early return, so a reused view still
        // receives data for each new view lifecycle owner.
        viewModel.data.observe(viewLifecycleOwner, ::swapTracks)

        // A cached view already carries the choice mode, decorations and pre-click hook, and
        // running these steps again would stack a second pair of decorations.
        if (isCached) return

        choiceMode = ListView.CHOICE_MODE_MULTIPLE
        with(recyclerView) {
            // With no animator, swapping the whole data set redraws rows without change
            // animations.
            itemAnimator = null
            addItemDecoration(DividerDecoration(requireContext()))
            addItemDecoration(SpacingDecoration(view, dpToPx(18)))
        }

        // The hook returns true to consume a click before it can toggle the row's checked state.
        doOnPreItemClick { itemView, position, rowId -> onPreItemClick(itemView, position, rowId) }
    }

    private fun swapTracks(tracks: List<Track>?) {
        adapter.swapData(tracks)
    }

    /**
     * Returns false to let the click proceed. An already checked row always passes so it can be
     * unchecked, and a position with no item also passes. Otherwise the click is consumed only
     * when checkValidTrack rejects the track.
     */
    private fun onPreItemClick(itemView: View, position: Int, rowId: Long): Boolean {
        // check if clicked ListItem is already checked
        if (recyclerView.isItemChecked(position)) return false
        // consume the click when the track can't be selected
        val track = adapter.getItem(position) ?: return false
        val isHandled = !multipleSelectAll.checkValidTrack(itemView.context, track)
        logger.d { "doOnPreItemClick() handled=$isHandled" }
        return isHandled
    }

    inner class Adapter : BaseAdapter<BaseViewHolder, Track>(this@PlaylistDetailFragment) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Every row shows the second text line and the checkbox, since each track lists its
            // artist and can be selected.
            val holder = BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item))
            holder.text2?.visibility = View.VISIBLE
            holder.checkbox?.visibility = View.VISIBLE
            return holder
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val context = holder.itemView.context ?: return
            val item = getItem(position) ?: return
            holder.text1?.text = MediaContents.transUnknownString(context, item.title)
            holder.text2?.text = MediaContents.transUnknownString(context, item.artist)
            // The thumbnail is loaded by the track's albumId, so tracks from one album share
            // artwork.
            holder.thumbnail?.let { imageLoader.load(it, item.albumId) }
            // Dimming follows isEnabled, so rows whose track is unsupported look disabled as well
            // as being reported as disabled.
            if (isEnabled(position)) {
                holder.itemView.unDim()
            } else {
                holder.itemView.dim()
            }
        }

        override fun isEnabled(position: Int): Boolean {
            // A position with no item falls back to the base adapter's rule; otherwise only tracks
            // with supportFormat true are enabled.
            val item = getItem(position) ?: return super.isEnabled(position)
            return item.supportFormat
        }
    }

    /**
     * Static forwarders that let callers holding a fragment reference reach its private click
     * check and data observer.
     */
    companion object {
        /** The pre-click check (ManageCalendarTripleFunction 11). */
        @JvmStatic
        fun onPreItemClick(fragment: PlaylistDetailFragment, itemView: View, position: Int, rowId: Long): Boolean =
            fragment.onPreItemClick(itemView, position, rowId)

        /** The data observer (ResultDispatcher 1). */
        @JvmStatic
        fun swapTracks(fragment: PlaylistDetailFragment, tracks: List<Track>?): Unit? {
            fragment.swapTracks(tracks)
            // Always returns Unit, never null, despite the nullable return type.
            return Unit
        }
    }
}
