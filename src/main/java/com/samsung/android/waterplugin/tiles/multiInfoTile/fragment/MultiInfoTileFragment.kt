/*
 * Hosts the multi-info tiles editor: a horizontal pager of pages, the list of tiles not yet
 * placed, and the cancel, manage and apply buttons. The view model is fetched in onCreate and
 * loaded on a background thread once the view exists. Each pages list it publishes goes to a
 * runnable posted on the main handler. Every list after the first marks the edit as changed, which
 * makes back open a dialog instead of finishing. updateTileList works out which available tiles
 * are free and caches them three ways; onDestroyView drops the views, adapters and pending posts,
 * so methods touching them must cope with null.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.pm.webstore.WebStoreActionRunnable
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.ActiveMultiInfoTile
import com.samsung.android.waterplugin.tiles.multiInfoTile.availabletiles.AvailableTilesController
import com.samsung.android.waterplugin.tiles.multiInfoTile.availabletiles.TileGroupHolder
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TilePage
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TileUIComponent
import com.samsung.android.waterplugin.tiles.multiInfoTile.models.ComponentGroup
import com.samsung.android.waterplugin.tiles.multiInfoTile.util.PageSnapScrollListener
import com.samsung.android.waterplugin.tiles.multiInfoTile.viewmodel.MultiInfoTileViewModel
import com.samsung.android.waterplugin.tiles.repository.TileInfo

/**
 * The multi-info tiles editor: the watch's tile pages side by side, the tiles that can still be
 * added below them, and cancel, manage and apply. Back with unsent changes asks before leaving.
 */
class MultiInfoTileFragment : Fragment() {

    val logTag = "MultiInfoTileFragment"

    /**
     * The main-thread handler for every posted UI update; onDestroyView clears all its pending
     * posts.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Null until onCreate; the methods that need it return early while it is null.
     */
    var viewModel: MultiInfoTileViewModel? = null

    /** The page the pager settled on. */
    var currentPage = 0

    /** The pages as last shown. */
    val pages: List<TilePage>?
        get() = adapter?.pages

    /** The active tiles collected when the pager settled, shown on the next refresh. */
    var pendingTiles: MutableList<TileUIComponent>? = null

    /** The available tiles as the manage screen lists them. */
    var categories: List<TileInfo>? = null

    /** The space before the first and after the last page, in pixels. */
    var spacing = 0

    /**
     * The page pager; null outside the view's lifetime.
     */
    @JvmField
    var recyclerView: RecyclerView? = null

    /** The available tiles not on any page. */
    @JvmField
    var tileList: ArrayList<TileUIComponent>? = null

    /**
     * Built in onViewCreated and set to null when the view is destroyed.
     */
    @JvmField
    var tilesController: AvailableTilesController? = null

    /**
     * The same free tiles as tileList, grouped by app in the order each app is first met.
     */
    @JvmField
    var tileGroupList: List<ComponentGroup>? = null

    @JvmField
    var keyboardShown = false

    /**
     * Holds the pages list that pages and updateViews read.
     */
    var adapter: ActiveMultiInfoTile? = null

    /** The list last handed to the pages adapter. */
    var currentList: ArrayList<*>? = null

    /**
     * Set by every pages list after the first and cleared by applyChanges. It decides whether back
     * asks first or finishes.
     */
    private var hasChanges = false

    private var emptyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[MultiInfoTileViewModel::class.java]
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Without changes the activity finishes at once; with changes the apply dialog
                // decides.
                if (hasChanges) showApplyDialog() else activity?.finish()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.multi_info_tile_fragment_wp_face, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view model nothing is wired, and the view stays empty.
        val model = viewModel ?: return
        spacing = resources.getDimensionPixelSize(R.dimen.multi_info_tile_page_spacing_wp_face)
        emptyView = view.findViewById(R.id.multi_info_tile_empty)
        val pagesAdapter = ActiveMultiInfoTile(this, model)
        // Registered before the adapter is set on the pager, so the observer sees every data
        // change.
        pagesAdapter.registerAdapterDataObserver(TileListDataObserver(this))
        adapter = pagesAdapter
        val pager = view.findViewById<RecyclerView>(R.id.multi_info_tile_pages)
        pager.layoutManager = CustomLayoutManager(this, view.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        pager.addItemDecoration(SpacingItemDecoration(this))
        pager.adapter = pagesAdapter
        val snapHelper = PagerSnapHelper()
        // PagerSnapHelper makes the pager settle on whole pages.
        snapHelper.attachToRecyclerView(pager)
        pager.addOnScrollListener(PageSnapScrollListener(snapHelper, PageSnapScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this))
        recyclerView = pager
        // Built only after the view exists, because its init sets itself as this list view's
        // adapter.
        tilesController = AvailableTilesController(model, TileGroupHolder(view.findViewById<ExpandableListView>(R.id.multi_info_tile_available)))
        view.findViewById<View>(R.id.multi_info_tile_cancel).setOnClickListener(EditActionClickListener(this, 0))
        view.findViewById<View>(R.id.multi_info_tile_manage).setOnClickListener(EditActionClickListener(this, 1))
        view.findViewById<View>(R.id.multi_info_tile_apply).setOnClickListener(EditActionClickListener(this, 2))
        view.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(view, this))
        // Local to this view. A recreated view treats its first delivered list, which LiveData
        // replays from the last value, as loaded state rather than a change.
        var firstList = true
        model.pagesLiveData.observe(viewLifecycleOwner) { list ->
            if (!firstList) hasChanges = true
            firstList = false
            // Posted on the handler, so onDestroyView can cancel it if the view goes first.
            handler.post(WebStoreActionRunnable(this, list, 20))
        }
        // Loads off the main thread. The view model publishes with postValue, so the result
        // reaches the observer on the main thread.
        Thread { model.load() }.start()
    }

    override fun onDestroyView() {
        // Pending posts are dropped before the views are released, so none runs against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null)
        recyclerView = null
        tilesController = null
        adapter = null
        emptyView = null
        super.onDestroyView()
    }

    /** Shows the empty text when there are no pages. */
    fun updateViews(hasList: Boolean) {
        // The empty text shows when the caller reports no list, or when the adapter holds no pages
        // or is gone.
        emptyView?.visibility = if (hasList && !pages.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Lists the available tiles that are on no page yet, grouped by app. */
    fun updateTileList(activeTiles: ArrayList<*>) {
        val model = viewModel ?: return
        // The ids of every tile already on a page; elements that are not TilePage are skipped.
        val placed = activeTiles.filterIsInstance<TilePage>().flatMap { it.tileComponents }.map { it.tileId }.toSet()
        // A tile stays available if it allows several instances or its id is on no page. E.g. with
        // placed ids {3, 5}, a single-instance tile 5 is dropped but a multi-instance tile 5 is
        // kept.
        val free = model.availableTiles.filter { it.supportMultiInstance || it.tileId !in placed }
        tileList = ArrayList(free)
        tileGroupList = free.groupBy { it.app }.map { (app, tiles) -> ComponentGroup(app, tiles) }
        categories = free.map { tile ->
            TileInfo().apply {
                packageName = tile.packageName
                className = tile.className
                // A tile without an id is listed with id 0.
                tileId = tile.tileId ?: 0
                name = tile.name
                app = tile.app
                description = tile.description
                previewPath = tile.previewImagePath
                supportMultiInstance = tile.supportMultiInstance
                layout = tile.layout
            }
        }
        // All three caches are set before the post, so the posted runnable sees one consistent
        // result.
        handler.post(FragmentActionRunnable(this, 2))
    }

    /** Redraws the pages. */
    fun refreshRecyclerView(view: RecyclerView?) {
        // Redraws every page, whatever changed.
        view?.adapter?.notifyDataSetChanged()
    }

    /** Makes the page at [index] the one taps add to. */
    fun requestPage(index: Int) {
        TLSLog.i(logTag, "[requestPage] pageIndex: $index")
        // The view model's page decides where taps on available tiles are added; the fragment
        // keeps its own copy.
        viewModel?.currentPage = index
        currentPage = index
    }

    /** Sends the pages to the watch and closes the editor. */
    fun applyChanges() {
        val model = viewModel ?: return
        // The send runs on its own thread and is not awaited. The flag is cleared and the activity
        // finishes right after the thread starts.
        Thread { model.applyChanges() }.start()
        hasChanges = false
        activity?.finish()
    }

    /** The apply question was answered yes. */
    fun onDialogConfirmed() = applyChanges()

    /**
     * Builds the question shown when back is pressed with unsent changes. Its OK and cancel
     * buttons each get a listener holding the dialog, this fragment and their own code.
     */
    private fun showApplyDialog() {
        val context = context ?: return
        val dialog = CommonDialog(context, 0, 0, 3)
        dialog.createDialog()
        dialog.setMessage(getString(R.string.multi_info_tile_apply_changes_wp_face))
        dialog.setOkBtnListener(DialogClickListener(dialog, this, 0))
        dialog.setCancelBtnListener(DialogClickListener(dialog, this, 1))
    }
}
