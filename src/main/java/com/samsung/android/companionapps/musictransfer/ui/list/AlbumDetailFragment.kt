/*
 * Shows an album's tracks as a multi-choice list, filled from AlbumDetailViewModel's LiveData,
 * which hands each new list to the adapter through onTracksChanged. onAttach turns on view caching
 * and registers the select-all helper and a ListUiManager, with empty-list texts, on
 * lifecycleManager. onViewCreated observes the data on every view creation but sets up the
 * RecyclerView only on a fresh view. Each tap first goes through handlePreItemClick, which reports
 * unchecked rows holding tracks that fail checkValidTrack as handled. Rows whose track has
 * supportFormat false are dimmed and reported as disabled.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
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
import kotlin.LazyThreadSafetyMode.NONE

class AlbumDetailFragment : BaseListFragment<AlbumDetailFragment.Adapter>() {

    override fun onCreateAdapter(): Adapter {
        return Adapter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /**
         * call before onViewCreated()
         */
        setViewCachedEnabled(true)

        // Touching the lazy multipleSelectAll here creates it from the activity-scoped
        // SelectAllViewModel, so its selection state is shared with other fragments of the same
        // activity.
        lifecycleManager.addCallbacks(multipleSelectAll)
        lifecycleManager.addCallbacks(ListUiManager(this).apply {
            setNoItemInfo(getString(R.string.no_tracks), getString(R.string.no_tracks_sub_text))
        })
    }

    override fun onCreateView() = R.layout.music_transfer_basics_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)

        /**
         * always, data observe is needed even when isCached == true.
         */
        viewModel.data.observe(viewLifecycleOwner) { onTracksChanged(this, it) }

        /**
         * when isCached == true, RecyclerView, such as setItemAnimator(), must not be modified.
         */
        if (isCached) return

        // Everything from here on runs only for a freshly created view, so the decorations and the
        // pre-click hook are not added a second time to a cached view.
        choiceMode = ListView.CHOICE_MODE_MULTIPLE

        // With no animator, each swapData change shows at once instead of being animated.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        // 18 dp becomes pixels through dpToPx, so the spacing scales with screen density.
        recyclerView.addItemDecoration(SpacingDecoration(view, 18.dpToPx()))

        doOnPreItemClick { itemView, position, id -> handlePreItemClick(this, itemView, position, id) }
    }

    /**
     * This is scoped to the fragment, and its SavedStateHandle is filled from the fragment
     * arguments, so the arguments must carry "key_id".
     */
    private val viewModel by viewModels<AlbumDetailViewModel>()
    private val selectAllViewModel by activityViewModels<SelectAllViewModel>()
    private val multipleSelectAll by lazy(NONE) { MultipleSelectAll(selectAllViewModel) }

    inner class Adapter : BaseAdapter<BaseViewHolder, Track>(this@AlbumDetailFragment) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Every row shows text2 for the artist and a checkbox for the selection state.
            return BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item)).apply {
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

            // Both branches are needed because holders are recycled: a row dimmed for an
            // unsupported track must be undimmed when it is rebound to a supported one.
            if (isEnabled(position)) holder.itemView.unDim() else holder.itemView.dim()
        }

        override fun isEnabled(position: Int): Boolean {
            // A missing item falls back to the base rule; otherwise a track is enabled exactly
            // when its format is supported.
            return getItem(position)?.run { supportFormat } ?: super.isEnabled(position)
        }
    }

    companion object {
        // The pre-click check and the data observer under the names ManageCalendarTripleFunction
        // and the assistant settings' ResultDispatcher call.
        @JvmStatic
        fun handlePreItemClick(fragment: AlbumDetailFragment, itemView: View, position: Int, id: Long): Boolean {
            return with(fragment) {
                // An already checked row returns false, so unchecking it is never blocked by the
                // validity check.
                if (recyclerView.isItemChecked(position)) return false
                val item = adapter.getItem(position) ?: return false

                // For example, if checkValidTrack returns false for an unsupported track, handled
                // becomes true.
                val handled = multipleSelectAll.checkValidTrack(itemView.context, item).not() // not handled if "valid"
                if (DEV || logger.logLevel <= Log.DEBUG || logger.forceLog) {
                    Log.d(logger.tagInfo, logger.preLog + "doOnPreItemClick() handled=$handled")
                }
                handled
            }
        }

        @JvmStatic
        fun onTracksChanged(fragment: AlbumDetailFragment, list: List<Track>?): Unit? {
            // Null is passed to swapData as it is, and each emission replaces the whole list.
            fragment.adapter.swapData(list)
            return Unit
        }
    }
}
