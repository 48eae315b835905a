/*
 * Edits the watch's tile order. tileInfos holds the working list: the horizontal active list shows
 * it, and the available grid shows each category's tiles minus those in it. addTile and removeTile
 * change tileInfos locally and set isEdited. While isEdited is set, watch updates don't reload the
 * list, and back opens a discard dialog instead of leaving. applyEdit matches each tile to a raw
 * instance from TilesDataRepository, sends the list through the companion service, then finishes
 * the activity. onViewCreated must run first, since it sets the view model, adapters and pageSize.
 */
package com.samsung.android.waterplugin.tiles.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.pm.webstore.WebStoreActionRunnable
import com.samsung.android.waterplugin.tiles.adapter.TileAdapter
import com.samsung.android.waterplugin.tiles.adapter.TileItemViewHolder
import com.samsung.android.waterplugin.tiles.adapter.TileNotationListener
import com.samsung.android.waterplugin.tiles.repository.TileInfo
import com.samsung.android.waterplugin.tiles.repository.TilesDataRepository
import com.samsung.android.waterplugin.tiles.util.TileSizes
import com.samsung.android.waterplugin.tiles.viewmodel.TilesViewModel
import unnamed.GridAutofitLayoutManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The watch's tiles editor: the tiles on the watch in their order (tap one to take it off), the
 * tiles that can be added by category (tap one to add it at the end), and Apply, which sends the
 * new order to the watch. Leaving with changes asks first.
 */
class TilesFragment2 : Fragment() {

    /**
     * The active tiles list; its adapter reads tileInfos.
     */
    @JvmField var recyclerView: RecyclerView? = null
    /**
     * The available tiles grid's adapter, passed this fragment so taps can reach it.
     */
    @JvmField var tileAdapter: TileAdapter? = null
    @JvmField var viewModel: TilesViewModel? = null
    /**
     * The working tile order; every change must be followed by a notify call on activeAdapter,
     * which reads it directly.
     */
    @JvmField var tileInfos: ArrayList<TileInfo> = ArrayList()
    /**
     * Most tiles the watch accepts; addTile refuses more.
     */
    @JvmField var pageSize = DEFAULT_PAGE_SIZE
    @JvmField var currentPage = 0
    @JvmField var refreshPending = false
    @JvmField var hasNewTile = false
    @JvmField var appText: TextView? = null
    @JvmField var nameText: TextView? = null
    /**
     * True after a local add or remove, and false after loadTiles or a successful applyEdit.
     */
    private var isEdited = false
    private var activeAdapter: RecyclerView.Adapter<TileItemViewHolder>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tiles_fragment2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the device_address extra of the activity's intent, which is null when absent.
        TilesDataRepository.initialize(activity?.intent?.getStringExtra("device_address"))
        // A missing interface, a call that throws, or a value of 0 or less all fall back to 20; a
        // service reporting 15 allows 15 tiles.
        pageSize = CompanionServiceClient.instance.companionServiceInterface
            ?.let { runCatching { it.maxNumActiveTiles }.getOrNull() }?.takeIf { it > 0 } ?: DEFAULT_PAGE_SIZE
        // The factory ignores modelClass and builds a TilesViewModel on this fragment.
        val model = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TilesViewModel(this@TilesFragment2) as T
        })[TilesViewModel::class.java]
        viewModel = model

        appText = view.findViewById(R.id.tiles_last_added_app)
        nameText = view.findViewById(R.id.tiles_last_added_name)
        val activeList = view.findViewById<RecyclerView>(R.id.tiles_active_list)
        activeList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val active = object : RecyclerView.Adapter<TileItemViewHolder>() {
            override fun getItemCount(): Int = tileInfos.size
            // Builds the same tile layout the available grid uses, as the comment inside explains.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileItemViewHolder =
                // The grid's tile layout; here each tile is as wide as its content, not the list.
                TileItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tile_layout, parent, false)
                    .apply { layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT })
            override fun onBindViewHolder(holder: TileItemViewHolder, position: Int) {
                val tile = tileInfos[position]
                holder.nameView.text = tile.name
                holder.iconView.setImageDrawable(tile.className?.let { TilesDataRepository.drawableCache[it] })
                // Reads the position at click time rather than bind time, so earlier removals
                // don't shift the target; NO_POSITION fails the range check in removeTile.
                holder.itemView.setOnClickListener { removeTile(holder.bindingAdapterPosition) }
            }
        }
        activeAdapter = active
        activeList.adapter = active
        recyclerView = activeList

        val availableList = view.findViewById<RecyclerView>(R.id.tiles_available_list)
        val manager = GridAutofitLayoutManager(requireContext(), TileSizes.featuredTileHeightPx)
        val adapter = TileAdapter(requireContext(), this)
        tileAdapter = adapter
        // Set before the manager is attached to the list.
        manager.spanSizeLookup = HeaderSpanSizeLookup(this, manager)
        availableList.layoutManager = manager
        availableList.adapter = adapter
        // The watch's "new" tiles come to the adapter's notation list: those the service holds, then each report.
        CompanionServiceClient.instance.companionService?.newAddableTilesInfoList?.newAddableTileList?.let { adapter.notationList = ArrayList(it.asList()) }
        CompanionServiceClient.instance.companionService?.registerTilesNotationMessageListener(TileNotationListener(adapter))

        // Apply and cancel share EditClickListener, told apart by its last argument.
        view.findViewById<View>(R.id.tiles_apply).setOnClickListener(EditClickListener(this, 0))
        view.findViewById<View>(R.id.tiles_cancel).setOnClickListener(EditClickListener(this, 1))
        // With edits pending, back opens the discard dialog. Otherwise the callback disables
        // itself before dispatching back again; if it stayed enabled, onBackPressed would only
        // call this callback again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isEdited) {
                    showDiscardDialog()
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        // Watch updates replace the working list only when there are no local edits, so pending
        // changes are kept.
        model.activeTilesLiveData.observe(viewLifecycleOwner) {
            if (!isEdited) loadTiles()
        }
        // The view model's categories are rebuilt before the available grid is filtered from them.
        model.allTilesLiveData.observe(viewLifecycleOwner) {
            model.refreshCategories()
            refreshAvailableTiles()
        }
        // Shows whatever the LiveData holds right now, without waiting for the observers.
        loadTiles()
    }

    override fun onDestroyView() {
        recyclerView = null
        tileAdapter = null
        appText = null
        nameText = null
        super.onDestroyView()
    }

    /** Shows the watch's tiles and the ones that can be added, as the view model holds them. */
    fun loadTiles() {
        val model = viewModel ?: return
        // Copies on both sides so edits to tileInfos never touch the LiveData's list; a null value
        // gives an empty list.
        tileInfos = ArrayList(model.getActualActiveList(ArrayList(model.activeTilesLiveData.value.orEmpty())))
        isEdited = false
        activeAdapter?.notifyDataSetChanged()
        refreshAvailableTiles()
        updateTileCount()
        updateHeader()
    }

    /**
     * For each category, keeps the tiles not already in tileInfos (compared by equals); the
     * adapter then drops any category left empty. For example, a category [A, B] with tileInfos
     * [B] shows only A.
     */
    private fun refreshAvailableTiles() {
        val model = viewModel ?: return
        val available = ConcurrentHashMap<com.samsung.android.waterplugin.tiles.model.TileCategoryModel, MutableList<TileInfo>>()
        model.getAvailableTilesCategoryList().forEach { (category, tiles) ->
            available[category] = tiles.filter { it !in tileInfos }.toMutableList()
        }
        tileAdapter?.setCategories(available)
    }

    /** Adds [tile] at the end of the watch's tiles (not sent until Apply). */
    fun addTile(tile: TileInfo) {
        // Refuses a tile once the list is full or when the tile is already in it; with pageSize 20
        // and 20 tiles, nothing is added.
        if (tileInfos.size >= pageSize || tile in tileInfos) {
            TLSLog.i(TAG, "[addTile] not added: ${tile.name} size: ${tileInfos.size}/$pageSize")
            return
        }
        tileInfos.add(tile)
        isEdited = true
        hasNewTile = true
        refreshAvailableTiles()
        // Both runnables are queued on the list's message loop, so they run after this call
        // returns, in the order posted.
        recyclerView?.post(ListUpdateRunnable(this, 5))
        recyclerView?.post(ListUpdateRunnable(this, 6))
    }

    private fun removeTile(position: Int) {
        // Rejects NO_POSITION (-1) and positions left stale by earlier removals.
        if (position !in tileInfos.indices) return
        tileInfos.removeAt(position)
        isEdited = true
        // Item removal, not a full refresh, so the rows after this one move into place.
        activeAdapter?.notifyItemRemoved(position)
        refreshAvailableTiles()
        updateTileCount()
        updateHeader()
    }

    /** A tile of the available list was tapped. */
    fun onTileClicked(tile: TileInfo) {
        // Posted to the view's message loop; the tile's handling is left to
        // WebStoreActionRunnable.
        view?.post(WebStoreActionRunnable(this, tile, 19))
    }

    fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    fun updateTileCount() {
        // Shows the count against the limit, for example 3/20.
        view?.findViewById<TextView>(R.id.tiles_count)?.text = "${tileInfos.size}/$pageSize"
    }

    /** The header tells the last tile added (its name, and its app where that differs). */
    fun updateHeader() {
        val last = tileInfos.lastOrNull()
        nameText?.text = last?.name.orEmpty()
        // The app line is blank when there is no tile or when the app equals the name; for name
        // Water and app Water, only Water shows.
        appText?.text = if (last == null || last.app == last.name) "" else last.app.orEmpty()
    }

    /**
     * Assumes the count tiles were appended at the end: with 10 tiles after adding 2, this
     * notifies positions 8 and 9. A count of zero or less refreshes the whole list.
     */
    fun notifyRangeInserted(count: Int) {
        if (count > 0) activeAdapter?.notifyItemRangeInserted(tileInfos.size - count, count)
        else activeAdapter?.notifyDataSetChanged()
    }

    fun onTileAdded() {
        updateTileCount()
        updateHeader()
    }

    fun resetPaging() {
        currentPage = 0
    }

    /** Sends the edited order to the watch and leaves. */
    fun applyEdit() {
        // Active instances come first, so when both lists hold the same package and class,
        // firstOrNull picks the active one. Tiles with no match are left out of what is sent.
        val known = TilesDataRepository.rawActiveTiles + TilesDataRepository.rawAvailableTiles
        val instances = tileInfos.mapNotNull { tile ->
            known.firstOrNull { it.componentName?.packageName == tile.packageName && it.componentName?.className == tile.className }
        }
        TLSLog.i(TAG, "[applyEdit] tiles: ${instances.size}")
        // If the call throws, the method returns early: isEdited stays set and the screen stays
        // open. If the interface is null, nothing is sent but the screen still closes.
        try {
            CompanionServiceClient.instance.companionServiceInterface?.replaceActiveTiles(instances)
        } catch (e: Exception) {
            TLSLog.e(TAG, "[applyEdit] ${e.message}")
            return
        }
        // Cleared before finish so that leaving does not ask about discarding.
        isEdited = false
        activity?.finish()
    }

    private fun showDiscardDialog() {
        val context = context ?: return
        // Its OK button is labelled Apply; both buttons go to DialogClickListener, told apart by
        // its last argument.
        val dialog = CommonDialog(context, 1, 0, 1)
        dialog.createDialog()
        dialog.setTitle(context.getString(R.string.discard_unsaved_changes))
        dialog.setMessage(context.getString(R.string.discard_changes_description))
        dialog.setTextToOkBtn(context.getString(R.string.apply))
        dialog.setOkBtnListener(DialogClickListener(dialog, this, 0))
        dialog.setCancelBtnListener(DialogClickListener(dialog, this, 1))
        dialog.updateDialogLayout()
        dialog.show()
    }

    companion object {
        private const val TAG = "TilesFragment2"
        /**
         * Used when the service gives no usable maximum.
         */
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
