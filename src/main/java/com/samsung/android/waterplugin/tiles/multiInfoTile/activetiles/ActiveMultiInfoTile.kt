/*
 * Shows the pages of a multi-info tile, each in an ActiveTileViewHolder. Each page's inner list
 * shows its tile components through a TileComponentAdapter, wired to the view model, which acts as
 * the ActiveTilesCallback. updateList replaces the pages. onBindViewHolder sets each page's title,
 * inner adapter, and long-press, remove and rename listeners. A GestureDetector catches long
 * presses in the inner list and passes the child position under the finger to LongClickHandler.
 * showAddOrEditDialog edits a page title in place and rebinds only that row.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.musictransfer.dialog.DialogShowListener
import com.samsung.android.companionapps.samsungaccount.utils.DismissDispatcher
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.accessibility.MultiAdapterLongClickListener
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.interfaces.ActiveTilesCallback
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TilePage
import com.samsung.android.waterplugin.tiles.multiInfoTile.fragment.MultiInfoTileFragment
import com.samsung.android.waterplugin.tiles.multiInfoTile.tilescomponent.TileComponentAdapter
import com.samsung.android.waterplugin.tiles.multiInfoTile.viewmodel.MultiInfoTileViewModel

/**
 * The pages of the multi-info tiles editor, one holder each: a long press on a page starts edit
 * mode, its remove button drops the page, a tap on its title renames it.
 */
class ActiveMultiInfoTile(
    @JvmField val tileIntervalHandler: MultiInfoTileFragment?,
    @JvmField val viewModel: MultiInfoTileViewModel
) : RecyclerView.Adapter<ActiveTileViewHolder>() {

    @JvmField
    val logTag = "ActiveMultiInfoTile"

    /**
     * The view model itself serves as the callback; callback returns this same object.
     */
    @JvmField
    val activeTilesCallback: ActiveTilesCallback = viewModel

    val callback: ActiveTilesCallback
        get() = activeTilesCallback

    var pages: ArrayList<TilePage> = ArrayList()

    /** Shows the pages of [list] (other items are ignored). */
    fun updateList(list: ArrayList<*>) {
        // Copies only the TilePage items, so [page1, "x", page2] gives two pages, and later
        // changes to the caller's list don't reach the adapter.
        pages = ArrayList(list.filterIsInstance<TilePage>())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveTileViewHolder =
        ActiveTileViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.multi_info_tile_page_wp_face, parent, false)
        )

    override fun onBindViewHolder(holder: ActiveTileViewHolder, position: Int) {
        val page = pages[position]
        // An empty title falls back to the first component's name, or to an empty string when the
        // page has no components.
        holder.title.text = page.pageTitle.ifEmpty { page.tileComponents.firstOrNull()?.name ?: "" }
        // A new inner adapter is made on each bind, with an observer that ties its changes back to
        // this holder.
        val adapter = TileComponentAdapter(activeTilesCallback, page.tileComponents)
        adapter.registerAdapterDataObserver(ActiveTilesDataObserver(holder, adapter))
        holder.recyclerView.adapter = adapter
        holder.itemView.setOnLongClickListener(MultiAdapterLongClickListener(this, holder, 2))
        holder.removeButton.setOnClickListener(ActionClickListener(this, holder, 9))
        holder.title.setOnClickListener { showAddOrEditDialog(holder) }
        val handler = LongClickHandler(this, holder)
        val detector = GestureDetector(holder.itemView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                // Passes the adapter position of the child under the press, or null when the press
                // lands between children.
                handler.handleLongClick(holder.recyclerView.findChildViewUnder(e.x, e.y)?.let { holder.recyclerView.getChildAdapterPosition(it) })
            }
        })
        // Returns false so the inner list still handles its own scrolling and clicks; the detector
        // only watches.
        holder.recyclerView.setOnTouchListener { _, event -> detector.onTouchEvent(event); false }
    }

    override fun getItemCount(): Int = pages.size

    /** Asks for the title of the holder's page. */
    fun showAddOrEditDialog(holder: ActiveTileViewHolder) {
        // A holder no longer bound to a valid page opens no dialog.
        val position = holder.bindingAdapterPosition
        if (position !in pages.indices) return
        val context = holder.itemView.context
        val input = EditText(context)
        // Starts from the current title so it can be edited rather than retyped.
        input.setText(pages[position].pageTitle)
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.multi_info_tile_page_title_wp_face)
            .setView(input)
            .setPositiveButton(R.string.multi_info_tile_done_wp_face) { _, _ ->
                val page = pages.getOrNull(position) ?: return@setPositiveButton
                page.pageTitle = input.text.toString()
                // Clearing the title marks it as default, so the row falls back to the first
                // component's name.
                page.isDefTitle = page.pageTitle.isEmpty()
                TLSLog.i(logTag, "[showAddOrEditDialog] page ${page.pageId} renamed")
                // Rebinds only this row, which rebuilds its title and inner list.
                notifyItemChanged(position)
            }
            .setNegativeButton(R.string.multi_info_tile_cancel_wp_face, null)
            .create()
        // Show and dismiss go to shared listeners, told apart by their last argument.
        dialog.setOnShowListener(DialogShowListener(this, 2))
        dialog.setOnDismissListener(DismissDispatcher(this, 24))
        dialog.show()
    }
}
