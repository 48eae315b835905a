/*
 * Shows the tracks of one folder as a multi-select list. The view model's LiveData feeds
 * onTracksChanged, which swaps the adapter's data and rebuilds the index scroller from the track
 * titles. onAttach registers the select-all helper, the index scroller and a list UI manager as
 * lifecycle callbacks before any view exists. onViewCreated sets up choice mode and decorations
 * only for a fresh, uncached view. Each click first passes through onPreItemClick, which reports
 * it as handled when the select-all helper rejects the track.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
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
import com.samsung.android.companionapps.musictransfer.basics.sesl.IndexScrollManager
import com.samsung.android.companionapps.musictransfer.basics.ui.load
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.repository.Track
import com.samsung.android.companionapps.musictransfer.utils.ActivityType

class FolderDetailFragment : BaseListFragment<FolderDetailFragment.Adapter>() {
    private val viewModel by viewModels<FolderDetailViewModel>()
    private val selectAllViewModel by activityViewModels<SelectAllViewModel>()

    /**
     * The lazy is not synchronized, so its first read must come from one thread; here that read is
     * in onAttach.
     */
    private val multipleSelectAll by lazy(LazyThreadSafetyMode.NONE) { createMultipleSelectAll(this) }

    /**
     * Registering this in onAttach creates it, so it already exists when onViewCreated reads
     * indexBarSpace.
     */
    private val indexScrollManager by lazy(LazyThreadSafetyMode.NONE) { createIndexScrollManager(this) }

    override fun onCreateAdapter(): Adapter = Adapter()

    inner class Adapter : BaseAdapter<BaseViewHolder, Track>(this@FolderDetailFragment) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Each row can be checked and shows an artist line, so the checkbox and second text
            // are forced visible.
            return BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item))
                .apply {
                    text2?.visibility = View.VISIBLE
                    checkbox?.visibility = View.VISIBLE
                }
        }

        override fun isEnabled(position: Int): Boolean {
            // A row is enabled exactly when its track's format is supported; the base rule decides
            // only when the position has no item.
            return getItem(position)?.supportFormat ?: super.isEnabled(position)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            val context = holder.itemView.context ?: return
            val track = getItem(position) ?: return

            holder.text1?.text = MediaContents.transUnknownString(context, track.title)
            holder.text2?.text = MediaContents.transUnknownString(context, track.artist)
            holder.thumbnail?.let { imageLoader.load(it, track.albumId) }

            // Both branches are needed because recycled views keep the previous row's dim state.
            if (isEnabled(position)) {
                holder.itemView.unDim()
            } else {
                holder.itemView.dim()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With caching on, onViewCreated can get isCached true, so its one-time setup must be
        // skipped then.
        setViewCachedEnabled(true)
        lifecycleManager.addCallbacks(multipleSelectAll)
        lifecycleManager.addCallbacks(indexScrollManager)
        ListUiManager(this).apply {
            setNoItemInfo(getString(R.string.no_tracks), getString(R.string.no_tracks_sub_text))
            lifecycleManager.addCallbacks(this)
        }
    }

    override fun onCreateView(): Int? = R.layout.music_transfer_basics_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)
        // The observer is registered even for a cached view, because it is bound to
        // viewLifecycleOwner, which ends with each view.
        viewModel.data.observe(viewLifecycleOwner, ::onTracksChanged)

        // A cached view already has its choice mode, decorations and click hook, and adding them
        // again would stack duplicate decorations.
        if (isCached) return

        choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        recyclerView.itemAnimator = null

        val indexBarSpace = indexScrollManager.indexBarSpace
        recyclerView.addItemDecoration(DividerDecoration(requireContext(), end = indexBarSpace))

        val spacingDecoration = SpacingDecoration(view).apply {
            // The second spacing value adds the index bar space, matching the divider's end inset;
            // at density 2 with a 20px bar it is 16 + 20 = 36px.
            setSpacing(18.dpToPx(), 8.dpToPx() + indexBarSpace)
        }
        recyclerView.addItemDecoration(spacingDecoration)

        doOnPreItemClick(::onPreItemClick)
    }

    /**
     * A null list still reaches the adapter, but the index is rebuilt only for a real list.
     */
    private fun onTracksChanged(items: List<Track>?) {
        adapter.swapData(items)
        if (items != null) {
            indexScrollManager.set(
                items.map { it.title },
                ActivityType.getActivityTypeFromFragmentActivity(activity)
            )
        }
    }

    private fun onPreItemClick(itemView: View, position: Int, id: Long): Boolean {
        // Returning false for an already-checked row lets unchecking always go ahead.
        if (recyclerView.isItemChecked(position)) return false
        val track = adapter.getItem(position) ?: return false

        // handled is true when the select-all helper rejects the track.
        val handled = !multipleSelectAll.checkValidTrack(itemView.context, track)
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
            Log.d(logger.tagInfo, logger.preLog + "doOnPreItemClick() handled=$handled")
        }
        return handled
    }

    companion object {
        /** The data observer (the assistant settings' ResultDispatcher, default case). */
        @JvmStatic
        fun onTracksChanged(fragment: FolderDetailFragment, items: List<Track>?): Unit? {
            fragment.onTracksChanged(items)
            return Unit
        }

        /** The pre-click check (ManageCalendarTripleFunction 9). */
        @JvmStatic
        fun onPreItemClick(fragment: FolderDetailFragment, itemView: View, position: Int, id: Long): Boolean =
            fragment.onPreItemClick(itemView, position, id)

        // The lazy fields' first values under the names FolderDetailFunction calls.
        @JvmStatic
        fun createMultipleSelectAll(fragment: FolderDetailFragment) = MultipleSelectAll(fragment.selectAllViewModel)

        @JvmStatic
        fun createIndexScrollManager(fragment: FolderDetailFragment) = IndexScrollManager(fragment)
    }
}
