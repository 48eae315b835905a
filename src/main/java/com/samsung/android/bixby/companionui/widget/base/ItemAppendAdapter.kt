/*
 * Adapter that sends a range insertion when the new list only appends items to the old one, and
 * otherwise falls back to ItemListAdapter's full update.
 */
package com.samsung.android.bixby.companionui.widget.base

class ItemAppendAdapter : ItemListAdapter() {
    override fun setItemList(itemList: List<AppendableTextItem>) {
        val oldSize = this.itemList.size
        val newSize = itemList.size
        var firstModifiedIndex = -1
        val minSize =
            if (oldSize > newSize) {
                newSize
            } else {
                oldSize
            }
        // Finds the first position within the shorter list whose items differ.
        for (i in 0 until minSize) {
            if (this.itemList[i] != itemList[i]) {
                firstModifiedIndex = i
                break
            }
        }

        val added = newSize - oldSize

        // Example: old [A,B] and new [A,B,C,D] share the same prefix and add 2 items, so an insert
        // at index 2 with count 2 is sent.
        if (firstModifiedIndex == -1 && added > 0) {
            setItemList(itemList, null)
            this.notifyItemRangeInserted(oldSize, added)
        } else {
            super.setItemList(itemList)
        }
    }
}
