package com.samsung.android.companionapps.musictransfer.ui.list.watch

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.list.edit.MultipleSelectAll
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.menu.BottomMenu
import com.samsung.android.companionapps.musictransfer.basics.menu.IMenu
import com.samsung.android.companionapps.musictransfer.basics.menu.build
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.dialog.DeleteDialogUtils
import com.samsung.android.companionapps.musictransfer.ui.AddTrackToPlaylistActivity
import com.samsung.android.companionapps.musictransfer.ui.list.DividerDecoration
import com.samsung.android.companionapps.musictransfer.ui.list.SpacingDecoration
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.BottomMenuItemListener
import com.samsung.android.companionapps.musictransfer.ui.list.watch.menu.WatchMenu
import com.samsung.android.companionapps.musictransfer.ui.list.watch.utils.SinglePageActionMode
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchOperationViewModel
import com.samsung.android.companionapps.musictransfer.watchspace.WATCH_TRACK_PAGE
import com.samsung.android.companionapps.musictransfer.watchspace.database.WatchTrackDetail

/**
 * Base of the lists of tracks stored on the watch (all tracks, an album's, an artist's or a
 * playlist's). It shows the tracks with their artist and album art, lets them be checked in an
 * action mode (or, in picker mode, checked straight away for the picking activity), and handles
 * the action-mode bottom menu: "add" puts the checked tracks into a playlist and "delete" removes
 * them from the watch after a confirmation.
 *
 * Subclasses observe their own data in initData and hand it to [Adapter.swapData].
 */
abstract class WatchTracksListFragment : WatchBaseListFragment<WatchTracksListFragment.Adapter>(),
    BottomMenuItemListener {

    override val pageType: Int = WATCH_TRACK_PAGE

    /**
     * Second line of the empty-list text.
     */
    @get:StringRes
    abstract val subTextNoItemId: Int

    /**
     * Runs the add and delete operations; results come back through its operationResult.
     */
    val operationViewModel: WatchOperationViewModel by viewModels()

    /**
     * Shared with the activity, which reads the checked tracks in picker mode.
     */
    val selectAllViewModel: SelectAllViewModel by activityViewModels()

    private val multipleSelectAll by lazy(LazyThreadSafetyMode.NONE) { createLazyValue(this) }

    abstract fun initData(view: View)

    /**
     * The options menu of the normal mode; null gives none.
     */
    open fun getOptionMenu(): IMenu? = WatchMenu(this)

    /**
     * The bottom menu shown while tracks are checked in the normal mode.
     */
    abstract fun getBottomMenu(): BottomMenu

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The list is kept across tab changes: the adapter reads the check state from it.
        setViewCachedEnabled(true)
        lifecycleManager.addCallbacks(multipleSelectAll)
        if (isNormalMode) {
            addActionModeListener(SinglePageActionMode(selectAllViewModel, this, R.string.select_tracks))
            lifecycleManager.addCallbacks(getBottomMenu())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(isNormalMode)
    }

    override fun onCreateView(): Int? = R.layout.music_transfer_fragment_watch

    override fun onCreateAdapter(): Adapter = Adapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)
        // Observers belong to the view's lifecycle, so each new view observes again.
        initData(view)
        if (isCached) return

        choiceMode = if (isNormalMode) {
            AbsListView.CHOICE_MODE_MULTIPLE_MODAL
        } else {
            AbsListView.CHOICE_MODE_MULTIPLE
        }
        recyclerView.itemAnimator = null
        initRecyclerView(view)
        initSortOption(view)
        if (isNormalMode) {
            getOptionMenu()?.let { menuBuilder.addCandidate(it).build(R.menu.music_transfer_menu_track_on_watch) }
        }
    }

    /**
     * Dividers and side spacing keep clear of the index bar at the end.
     */
    open fun initRecyclerView(view: View) {
        val indexBarSpace = indexScrollManager.indexBarSpace
        recyclerView.addItemDecoration(DividerDecoration(requireContext(), end = indexBarSpace))
        recyclerView.addItemDecoration(SpacingDecoration(view, end = dpToPx(8) + indexBarSpace))
        setRecyclerViewItemOffset()
    }

    /**
     * While the action mode shows the bottom menu, the last row gets room under it to scroll clear.
     */
    fun setRecyclerViewItemOffset() {
        val bottomMenu = getBottomMenu()
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (isActionMode && parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    outRect.bottom = bottomMenu.bottomMenuHeight
                }
            }
        })
    }

    override fun finishActionMode() {
        super.finishActionMode()
        recyclerView.clearChoices()
    }

    /**
     * "Add": the checked tracks go to the playlist picker (AddTrackToPlaylistActivity hosting the
     * add-to-playlist list), and the action mode ends.
     */
    fun handleBottomMenuAddOperation(context: Context?) {
        val ids = selectAllViewModel.selectedIdArray
        if (context == null || ids.isEmpty()) return
        val intent = Intent(context, AddTrackToPlaylistActivity::class.java).apply {
            putExtra("key_title", "AddTracksToPlayListFragment")
            putExtra("key_ids", ids)
        }
        startActivity(intent)
        finishActionMode()
    }

    /**
     * "Delete": after the user confirms, the checked tracks are deleted from the watch.
     */
    override fun onBottomMenuSelected(menuId: Int): Boolean {
        if (menuId != R.id.menu_delete) return false
        val ids = selectAllViewModel.selectedIdArray.toList()
        DeleteDialogUtils.showDeleteConfirmDialog(activity, ids.size, DeleteDialogUtils.DELETE_TRACKS) {
            onDeleteConfirmed(ids)
        }
        return true
    }

    /**
     * The user confirmed: the tracks checked when "delete" was tapped are deleted from the watch.
     */
    internal fun onDeleteConfirmed(ids: List<Long>) {
        operationViewModel.handleDeleteMedias(ids)
        finishActionMode()
    }

    /**
     * One row per track: title, artist and the album art kept for the watch.
     */
    inner class Adapter : BaseAdapter<BaseViewHolder, WatchTrackDetail>(this@WatchTracksListFragment) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item)).apply {
                text2?.visibility = View.VISIBLE
            }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val item = getItem(position) ?: return
            val context = holder.itemView.context
            holder.text1?.text = MediaContents.transUnknownString(context, item.title)
            holder.text2?.text = MediaContents.transUnknownString(context, item.artist)
            holder.thumbnail?.let { watchImageLoader.load(it, item.albumId) }
        }
    }

    companion object {
        /** The select-all helper's first value (WatchBaseListAction's other types). */
        @JvmStatic
        fun createLazyValue(fragment: WatchTracksListFragment): MultipleSelectAll = MultipleSelectAll(fragment.selectAllViewModel)
    }
}
