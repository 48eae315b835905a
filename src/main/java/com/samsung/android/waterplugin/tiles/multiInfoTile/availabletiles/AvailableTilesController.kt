/*
 * Adapts the available tiles into an ExpandableListView, with one text row per app group and one
 * per tile. bindTiles groups a flat list; bindGroups takes ready-made groups and falls back to
 * bindTiles when it gets none. Both replace the groups, notify the list and then post an expand
 * runnable to the list view. The init block sets this adapter and both click listeners on the
 * holder's list, so the list view must exist before the controller is built. A tap on a child
 * looks up the tile in the current groups and passes its id and child index to the view model as
 * an available-tile click.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.availabletiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TileUIComponent
import com.samsung.android.waterplugin.tiles.multiInfoTile.models.ComponentGroup
import com.samsung.android.waterplugin.tiles.multiInfoTile.viewmodel.MultiInfoTileViewModel
import com.samsung.android.waterplugin.tiles.util.TileElementType

/**
 * The tiles that can still be added, one group per app; a tap on a tile adds it to the current
 * page.
 */
class AvailableTilesController(
    private val viewModel: MultiInfoTileViewModel,
    @JvmField val binding: TileGroupHolder
) : BaseExpandableListAdapter() {

    /** The group last tapped, selected again after the list is rebuilt. */
    @JvmField
    var selectedGroupPosition = 0

    /**
     * Replaced whole on each bind and never changed in place. Every getter indexes into it, so a
     * position from the list view is valid only for the groups that were bound when the list was
     * laid out.
     */
    private var groups: List<ComponentGroup> = emptyList()

    init {
        binding.listView.setAdapter(this)
        binding.listView.setOnGroupClickListener { listView, view, groupPosition, id ->
            selectedGroupPosition = groupPosition
            // The position is stored before delegating, so it is set whatever the delegate does.
            // The delegate's result is what the list view receives as handled or not handled.
            GroupClickListener(this, binding, 0).onGroupClick(listView, view, groupPosition, id)
        }
        binding.listView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val tile = groups[groupPosition].tiles[childPosition]
            // The position passed is the child's index within its group, not its index in the flat
            // list of available tiles.
            viewModel.onTileClicked(TileElementType.AVAILABLE_TILES_COMPONENT, tile.tileId, childPosition)
            // Returning true marks the child click as handled.
            true
        }
    }

    /** Shows [tiles] grouped by app. */
    fun bindTiles(tiles: ArrayList<*>) {
        // Elements that are not TileUIComponent are dropped. groupBy keeps each app in the order
        // it is first met and keeps the tiles' order within it, e.g. [A1, B1, A2] gives A=[A1, A2]
        // and B=[B1].
        groups = tiles.filterIsInstance<TileUIComponent>().groupBy { it.app }.map { (app, list) -> ComponentGroup(app, list) }
        // Notified before the post, so the posted runnable runs against the new group count.
        notifyDataSetChanged()
        binding.listView.post(AvailableTileExpandRunnable(this, binding, 0))
    }

    /** Shows the given groups; [tiles] is used when no group is given. */
    fun bindGroups(groupList: List<*>, tiles: ArrayList<*>) {
        val given = groupList.filterIsInstance<ComponentGroup>()
        // Falls back when the given list is empty or holds no ComponentGroup at all.
        if (given.isEmpty()) {
            bindTiles(tiles)
            return
        }
        groups = given
        notifyDataSetChanged()
        binding.listView.post(AvailableTileExpandRunnable(this, binding, 1))
    }

    /** Rebuilds the list, as after the keyboard closed. */
    fun reloadTiles(tiles: ArrayList<*>) = bindTiles(tiles)

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int = groups[groupPosition].tiles.size

    override fun getGroup(groupPosition: Int): Any = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = groups[groupPosition].tiles[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * A tile without an id uses its child index instead, e.g. the third tile of a group with no id
     * gets 2.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        (groups[groupPosition].tiles[childPosition].tileId ?: childPosition).toLong()

    /**
     * Group ids are plain positions and the groups are replaced on each bind, so ids do not follow
     * items across rebinds.
     */
    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View =
        row(convertView, parent).also { it.text = groups[groupPosition].appName }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View =
        row(convertView, parent).also { it.text = groups[groupPosition].tiles[childPosition].name }

    /**
     * Group and child rows share one layout and reuse any TextView they are handed. The layout's
     * root must be a TextView, or the cast throws.
     */
    private fun row(convertView: View?, parent: ViewGroup): TextView =
        (convertView as? TextView)
            ?: LayoutInflater.from(parent.context).inflate(R.layout.multi_info_tile_component_wp_face, parent, false) as TextView

    companion object {
        /** Selects (and scrolls to) the group at [position]. */
        @JvmStatic
        fun selectGroup(listView: ExpandableListView, position: Int) {
            // Any position outside 0 until groupCount is ignored. With no adapter the count is 0,
            // so every position is ignored.
            if (position in 0 until (listView.expandableListAdapter?.groupCount ?: 0)) {
                listView.setSelectedGroup(position)
            }
        }
    }
}
