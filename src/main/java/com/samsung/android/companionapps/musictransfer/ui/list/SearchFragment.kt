/*
 * Shows search results as a multiple-choice track list in which rows whose track has supportFormat
 * false are dimmed. onAttach registers a MultipleSelectAll helper and a ListUiManager with the
 * lifecycle manager. onViewCreated then subscribes to the activity-scoped SearchViewModel, and
 * every result list it emits is swapped into the Adapter. Each row shows title and artist along
 * with the current search text, plus an album thumbnail. Before a click is processed,
 * handleItemClick asks MultipleSelectAll whether an unchecked track may be selected and consumes
 * the click when it may not.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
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
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView
import com.samsung.android.companionapps.musictransfer.ui.list.repository.SearchTrack
import kotlin.LazyThreadSafetyMode

class SearchFragment : BaseListFragment<SearchFragment.Adapter>() {
    companion object {
        /** Consumes the click when the track cannot be selected (ManageCalendarTripleFunction 13). */
        @JvmStatic
        fun handleItemClick(fragment: SearchFragment, itemView: View, position: Int, id: Long): Boolean {
            return with(fragment) {
                // Already checked rows are never blocked, so unchecking always passes through and
                // only a new check is validated.
                if (recyclerView.isItemChecked(position)) return false
                // A missing item also lets the click pass through unconsumed.
                val item = adapter.getItem(position) ?: return false
                // The validity result is negated: an invalid track gives true, which consumes the
                // click; useWatchData makes the check follow the view model's data source choice.
                val handled = !multipleSelectAll.checkValidTrack(
                    itemView.context,
                    item,
                    viewModel.useWatchData
                )
                val logger = logger
                val forceLog = logger.forceLog
                // Debug output is written in DEV builds, when the logger level is 3 or lower, or
                // when forceLog is set.
                if (DEV || logger.logLevel <= 3 || forceLog) {
                    val tagInfo = logger.tagInfo
                    MessageLog.debug(
                        logger.preLog,
                        MessageLog.concat(0, "doOnPreItemClick() handled=", handled),
                        tagInfo
                    )
                }
                handled
            }
        }

        const val TAG = "SearchFragment"

        /** The search results' observer (ResultDispatcher 3). */
        @JvmStatic
        fun onSearchResultsChanged(fragment: SearchFragment, results: List<SearchTrack>?): Unit? {
            (fragment.adapter as Adapter).swapData(results)
            // Always returns Unit, so the nullable return type never carries null.
            return Unit
        }
    }

    private val viewModel: SearchViewModel by activityViewModels()
    private val selectAllViewModel: SelectAllViewModel by activityViewModels()
    /**
     * Created on first access without locking, so it must only be reached from one thread;
     * onAttach is its first use.
     */
    private val multipleSelectAll by lazy(LazyThreadSafetyMode.NONE) {
        MultipleSelectAll(selectAllViewModel)
    }

    override fun onCreateAdapter(): Adapter = Adapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Turns on view caching, which is why onViewCreated can receive isCached true and then
        // skip its one-time setup.
        setViewCachedEnabled(true)

        lifecycleManager.addCallbacks(multipleSelectAll)
        val uiManager = ListUiManager(this)
        uiManager.setNoItemInfo(getString(R.string.no_search_results))
        lifecycleManager.addCallbacks(uiManager)

        val logger = logger
        val forceLog = logger.forceLog
        // Logs the use_watch_data argument, false when absent, passed through toPrivacy.
        if (DEV || logger.logLevel <= 3 || forceLog) {
            val tagInfo = logger.tagInfo
            MessageLog.debug(
                logger.preLog,
                "useWatchData: ${arguments?.getBoolean("use_watch_data", false)}".toPrivacy().prependIndent(0),
                tagInfo
            )
        }
    }

    @LayoutRes
    override fun onCreateView(): Int? = R.layout.music_transfer_basics_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)

        // Registered before the cache check so a reused view still gets an observer tied to the
        // new view lifecycle; each emission replaces the adapter data.
        viewModel.data.observe(viewLifecycleOwner) { onSearchResultsChanged(this, it) }
        if (isCached) return

        // Multiple choice lets several rows stay checked at once.
        choiceMode = ListView.CHOICE_MODE_MULTIPLE
        // With no item animator, swapping in new results redraws rows without change animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        recyclerView.addItemDecoration(SpacingDecoration(view, 18.dpToPx()))
        // Consumes the click when the track cannot be selected.
        doOnPreItemClick { itemView, position, id -> handleItemClick(this, itemView, position, id) }
    }

    inner class Adapter : BaseAdapter<BaseViewHolder, SearchTrack>(this@SearchFragment) {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // A holder without a context or an item is left with only the base binding.
            val context = holder.itemView.context ?: return
            val item = getItem(position) ?: return

            // The current search text is passed with both the title and the artist labels.
            val params = viewModel.searchText
            (holder.text1 as? OneUiTextView)?.setText(
                MediaContents.transUnknownString(context, item.title),
                params
            )
            (holder.text2 as? OneUiTextView)?.setText(
                MediaContents.transUnknownString(context, item.artist),
                params
            )
            // A thumbnail is loaded by albumId only when the row layout provides a thumbnail view.
            holder.thumbnail?.let { imageLoader.load(it, item.albumId) }

            // Both branches are needed because holders are recycled; without unDim a reused row
            // would stay dimmed from an earlier unsupported track.
            if (isEnabled(position)) holder.itemView.unDim() else holder.itemView.dim()
        }

        /**
         * A track's supportFormat decides; only a missing item falls back to the base rule.
         */
        override fun isEnabled(position: Int): Boolean =
            getItem(position)?.supportFormat ?: super.isEnabled(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                this,
                parent.inflate(R.layout.music_transfer_basics_list_item)
            ).apply {
                // The shared list item layout is inflated, and the second text line and checkbox
                // are switched to visible here for every search row.
                text2?.visibility = View.VISIBLE
                checkbox?.visibility = View.VISIBLE
            }
        }
    }
}
