/*
 * Shows one artist's tracks as a multiple-choice list with a title, an artist line and a checkbox
 * on each row, and dims rows whose track format is not supported. ArtistDetailViewModel supplies
 * the tracks as LiveData, and each emission is passed to the adapter through swapData. Before an
 * unchecked row is checked, handlePreItemClick asks MultipleSelectAll, which is built on the
 * activity-scoped SelectAllViewModel, whether the track is valid. It returns true when the track
 * is not valid. The select-all helper and the empty-list UI are registered as lifecycle callbacks
 * in onAttach, before any view exists.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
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

class ArtistDetailFragment : BaseListFragment<ArtistDetailFragment.Adapter>() {
    private val viewModel by viewModels<ArtistDetailViewModel>()
    private val selectAllViewModel by activityViewModels<SelectAllViewModel>()
    /**
     * LazyThreadSafetyMode.NONE does no locking, so this must only be read from the main thread.
     * It is first read in onAttach, where the activity needed by activityViewModels is already
     * available.
     */
    private val multipleSelectAll by lazy(LazyThreadSafetyMode.NONE) {
        createMultipleSelectAll(this)
    }

    override fun onCreateAdapter(): Adapter {
        return Adapter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setViewCachedEnabled(true)
        lifecycleManager.addCallbacks(multipleSelectAll)
        lifecycleManager.addCallbacks(
            ListUiManager(this).apply {
                setNoItemInfo(
                    getString(R.string.no_tracks),
                    getString(R.string.no_tracks_sub_text)
                )
            }
        )
    }

    override fun onCreateView(): Int? {
        return R.layout.music_transfer_basics_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)

        // The observer is registered before the isCached return so it is attached to every new
        // viewLifecycleOwner. If it sat after the return, a cached view would stop receiving track
        // updates.
        viewModel.data.observe(viewLifecycleOwner) { list ->
            updateAdapterData(this, list)
        }

        // A cached view keeps its choice mode, decorations and click hook. Running this setup
        // again would add the divider and spacing decorations a second time.
        if (isCached) return
        // 2: multiple choice
        choiceMode = 2
        // With no item animator, rows redraw directly when swapData replaces the list or a check
        // state changes.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        recyclerView.addItemDecoration(
            SpacingDecoration(view, 18.dpToPx())
        )
        doOnPreItemClick { itemView, position, id ->
            handlePreItemClick(this, itemView, position, id)
        }
    }

    inner class Adapter : BaseAdapter<BaseViewHolder, Track>(this@ArtistDetailFragment) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                this,
                parent.inflate(R.layout.music_transfer_basics_list_item)
            ).apply {
                // The shared row layout is used here with the second text line and the checkbox
                // made visible.
                text2?.isVisible = true
                checkbox?.isVisible = true
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val context = holder.itemView.context ?: return
            val item = getItem(position) ?: return
            holder.text1?.text = MediaContents.transUnknownString(context, item.title)
            holder.text2?.text = MediaContents.transUnknownString(context, item.artist)
            holder.thumbnail?.let { imageLoader.load(it, item.albumId) }
            // Both branches are needed because holders are recycled. Without unDim, a row that was
            // dimmed for an unsupported track would stay dim when reused for a supported one.
            if (isEnabled(position)) {
                holder.itemView.unDim()
            } else {
                holder.itemView.dim()
            }
        }

        override fun isEnabled(position: Int): Boolean {
            // The track's supportFormat decides. The base rule is used only when there is no item
            // at that position. For example, supportFormat = false makes the row disabled, and
            // onBindViewHolder then dims it.
            return getItem(position)?.supportFormat ?: super.isEnabled(position)
        }
    }

    companion object {
        private fun createMultipleSelectAll(fragment: ArtistDetailFragment): MultipleSelectAll {
            return MultipleSelectAll(fragment.selectAllViewModel)
        }

        @JvmStatic
        fun updateFullList(fragment: ArtistDetailFragment, list: List<Track>): Unit? {
            updateAdapterData(fragment, list)
            return Unit
        }

        private fun updateAdapterData(
            fragment: ArtistDetailFragment,
            list: List<Track>
        ) {
            fragment.adapter.swapData(list)
        }

        @JvmStatic
        fun handlePreItemClick(
            fragment: ArtistDetailFragment,
            itemView: View,
            position: Int,
            id: Long
        ): Boolean {
            // An already-checked row returns false at once, so unchecking never goes through the
            // track check. Only unchecked rows reach checkValidTrack.
            if (fragment.recyclerView.isItemChecked(position)) return false
            val item = fragment.adapter.getItem(position) ?: return false
            // The result is the inverse of validity: a track that fails checkValidTrack gives
            // handled = true, and a valid track gives false.
            val handled = !fragment.multipleSelectAll.checkValidTrack(itemView.context, item)
            val logger = fragment.logger
            // The line is logged when DEV is set, when forceLog is on, or when logLevel is 3 or
            // lower.
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                Log.d(logger.tagInfo, logger.preLog + "doOnPreItemClick() handled=$handled")
            }
            return handled
        }
    }
}
