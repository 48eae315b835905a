package com.samsung.android.waterplugin.quickpanel.util

/**
 * Interface to handle rearranging of grid view's underlying data.
 */
interface GridViewRearrangeListener {
    /**
     * Callback for when the item has been moved and needs to add the correct data into the
     * new position.
     *
     * @param oldIndex Old index of the underlying data list
     * @param newIndex New index of the underlying data list
     * @param newRow The row that the item has been moved to
     * @param newCol The col that the item has been moved to
     */
    fun onRearrange(oldIndex: Int, newIndex: Int, newRow: Int, newCol: Int)
}
