/*
 * Compares list items for DiffUtil by plain equality only, so an item whose content changes is
 * treated as a different item.
 */
package com.samsung.android.companionapps.bixby.util

import androidx.recyclerview.widget.DiffUtil

class DataDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Identity is the same as equality here, so a changed item is reported as removed and
        // inserted rather than as changed.
        return areContentsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
