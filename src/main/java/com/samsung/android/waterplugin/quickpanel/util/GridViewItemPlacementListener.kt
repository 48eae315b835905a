package com.samsung.android.waterplugin.quickpanel.util

/**
 * Interface for listening when items in grid view are being moved by the drag and drop
 * feature of the grid view.
 */
interface GridViewItemPlacementListener {
    /**
     * Callback for when item has been moved to a cell.
     *
     * @param row Row of the cell
     * @param col Column of the cell
     */
    fun onItemMoving(row: Int, col: Int)

    /**
     * Callback for when the dragged item has been moved.
     *
     * @param row Row of the cell
     * @param col Column of the cell
     */
    fun onItemMoved(row: Int, col: Int)
}
