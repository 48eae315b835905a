/*
 * Shows all tracks from AllTrackViewModel as a multi-select list with an index scroll bar.
 * onAttach registers the select-all helper, the index scroll manager and a list UI manager with
 * empty-list texts. onViewCreated observes the view model and, only for a fresh view, sets the
 * choice mode and decorations. Each list update goes through handleTrackList into the adapter and
 * the index bar, and handlePreItemClick can refuse a click before a row gets checked.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import kotlin.LazyThreadSafetyMode

class AllTrackFragment :
    BaseListFragment<AllTrackFragment.Adapter>() {
    /**
     * Scoped to this fragment, so the track LiveData outlives configuration changes but not the
     * fragment itself.
     */
    private val viewModel: AllTrackViewModel by viewModels()
    /**
     * Scoped to the activity, so select-all state is shared with any other fragment of that
     * activity that asks for it.
     */
    private val selectAllViewModel: SelectAllViewModel by activityViewModels()
    /**
     * First read happens in onAttach after super.onAttach, so the activity-scoped view model it
     * wraps is reachable by then; NONE skips locking since lifecycle callbacks run on the main
     * thread.
     */
    private val multipleSelectAll: MultipleSelectAll by lazy(LazyThreadSafetyMode.NONE) { newMultipleSelectAll(this) }
    private val indexScrollManager: IndexScrollManager by lazy(LazyThreadSafetyMode.NONE) { newIndexScrollManager(this) }

    override fun onCreateAdapter() = Adapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lets the base class reuse the view, in which case onViewCreated receives isCached true
        // and skips one-time setup.
        setViewCachedEnabled(true)
        lifecycleManager.addCallbacks(multipleSelectAll)
        lifecycleManager.addCallbacks(indexScrollManager)
        lifecycleManager.addCallbacks(
            ListUiManager(this).apply {
                setNoItemInfo(
                    getString(R.string.no_tracks),
                    getString(R.string.no_tracks_sub_text)
                )
            }
        )
    }

    override fun onCreateView() = R.layout.music_transfer_basics_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)
        // Registered before the cached check so a reused view still gets an observer bound to the
        // current view lifecycle.
        viewModel.data.observe(viewLifecycleOwner) { handleTrackList(it) }
        // A cached view already carries its decorations, animator and click hook; adding them
        // again would stack duplicate decorations.
        if (isCached) return
        choiceMode = ListView.CHOICE_MODE_MULTIPLE
        // Without an item animator, swapData changes appear at once instead of animating.
        recyclerView.itemAnimator = null
        // Width kept free for the index bar; both decorations end that much earlier so rows do not
        // run under it.
        val indexBarSpace = indexScrollManager.indexBarSpace
        recyclerView.addItemDecoration(DividerDecoration(requireContext(), end = indexBarSpace))
        recyclerView.addItemDecoration(SpacingDecoration(view).apply {
            // Example: at density 2, 8dp is 16px, so with a 24px index bar space the second value
            // is 40px.
            setSpacing(18.dpToPx(), 8.dpToPx() + indexBarSpace)
        })
        // Runs before a row toggles; a true result stops the toggle.
        doOnPreItemClick(::handlePreItemClick)
    }

    private fun handleTrackList(list: List<Track>?) {
        // A null list still reaches the adapter; only the index bar update is skipped then.
        adapter.swapData(list)
        list?.let {
            // Titles are passed in list order, matching the order the adapter shows.
            indexScrollManager.set(
                it.map { track -> track.title },
                ActivityType.getActivityTypeFromFragmentActivity(activity)
            )
        }
    }

    // Returns true (click handled) when the track cannot be selected.
    private fun handlePreItemClick(itemView: View, position: Int, id: Long): Boolean {
        // Unchecking an already checked row is never blocked, whatever the track's validity.
        if (recyclerView.isItemChecked(position)) return false
        val item = adapter.getItem(position) ?: return false
        // Inverts the validity check: an invalid track gives true, so the row stays unchecked.
        val handled = !multipleSelectAll.checkValidTrack(itemView.context, item)
        val log: Logger = logger
        val forceLog = log.forceLog
        // Logs only in DEV builds, when the log level is at most 3, or when logging is forced.
        if (DEV || log.logLevel <= 3 || forceLog) {
            val tagInfo = log.tagInfo
            MessageLog.logDebug(
                log.preLog,
                MessageLog.concat(0, "doOnPreItemClick() handled=", handled),
                tagInfo
            )
        }
        return handled
    }


    inner class Adapter : BaseAdapter<BaseViewHolder, Track>(this@AllTrackFragment) {

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Binding stops early when the context or item is missing, leaving the holder as the
            // base class bound it.
            val context = holder.itemView.context ?: return
            val item = getItem(position) ?: return
            holder.text1?.text = MediaContents.transUnknownString(context, item.title)
            holder.text2?.text = MediaContents.transUnknownString(context, item.artist)
            holder.thumbnail?.let { imageLoader.load(it, item.albumId) }

            // Example: a track with supportFormat false is disabled and drawn dimmed; both
            // branches run so a recycled holder never keeps the previous row's dim state.
            if (isEnabled(position)) holder.itemView.unDim() else holder.itemView.dim()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item)).apply {
                // The second text line and checkbox of the shared item layout are made visible for
                // this list.
                text2?.visibility = View.VISIBLE
                checkbox?.visibility = View.VISIBLE
            }
        }

        /**
         * A loaded track's supportFormat decides; the base rule applies only when no item exists
         * at that position.
         */
        override fun isEnabled(position: Int) = getItem(position)?.supportFormat ?: super.isEnabled(
            position
        )
    }

    companion object {
        // The pre-click check and the data observer under the names ManageCalendarTripleFunction and
        // the assistant settings' ResultDispatcher call.
        @JvmStatic
        fun handlePreItemClick(fragment: AllTrackFragment, itemView: View, position: Int, id: Long): Boolean =
            fragment.handlePreItemClick(itemView, position, id)

        @JvmStatic
        fun onTracksChanged(fragment: AllTrackFragment, list: List<Track>?): Unit? {
            fragment.handleTrackList(list)
            return Unit
        }

        // The lazy fields' first values under the names AllTrackFunction calls.
        @JvmStatic
        fun newMultipleSelectAll(fragment: AllTrackFragment) = MultipleSelectAll(fragment.selectAllViewModel)

        @JvmStatic
        fun newIndexScrollManager(fragment: AllTrackFragment) = IndexScrollManager(fragment)
    }
}
