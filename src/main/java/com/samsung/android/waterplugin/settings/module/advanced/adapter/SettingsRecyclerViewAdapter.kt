/*
 * Feeds SettingsListViewItem rows into a RecyclerView through ListAdapter, so list changes are
 * diffed instead of fully redrawn. Binding mirrors SettingsListViewAdapter: the description picks
 * the one-line or two-line text block, a null radio state hides the radio, and the last row gets
 * its own divider visibility.
 */
package com.samsung.android.waterplugin.settings.module.advanced.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.plugin.sharedlib.settings.lib.android.view.GONE
import com.samsung.android.plugin.sharedlib.settings.lib.android.view.VISIBLE
import com.samsung.android.waterplugin.databinding.SettingsNeoListviewItemBinding

class SettingsRecyclerViewAdapter(val onClickListener: ((Int) -> Unit)? = null) :
    ListAdapter<SettingsListViewItem, SettingsRecyclerViewAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(val binding: SettingsNeoListviewItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SettingsListViewItem>() {
            // Rows are matched by title alone, so two items with the same title count as the same
            // row.
            override fun areItemsTheSame(oldItem: SettingsListViewItem, newItem: SettingsListViewItem): Boolean {
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(oldItem: SettingsListViewItem, newItem: SettingsListViewItem): Boolean {
                // Data class equality compares all three fields. For example, the same title with
                // radioChecked flipping from true to false is one row whose content changed, so it
                // is rebound in place.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SettingsNeoListviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            // The click reports the position captured when this row was bound.
            root.setOnClickListener { onClickListener?.invoke(position) }

            getItem(position)?.apply {
                if (description == null) {
                    layoutTextFor1Line.visibility = VISIBLE()
                    layoutTextFor2Line.visibility = GONE()

                    textTitleFor1Line.text = title
                } else {
                    layoutTextFor1Line.visibility = GONE()
                    layoutTextFor2Line.visibility = VISIBLE()

                    textTitleFor2Line.text = title
                    textDescriptionFor2Line.text = description
                }

                if (radioChecked != null) {
                    layoutHeadRadio.visibility = VISIBLE()
                    radioHead.isChecked = radioChecked
                } else {
                    layoutHeadRadio.visibility = GONE()
                }

                // itemCount - 1 is the last index; with 4 rows only position 3 passes true to
                // GONE.
                divider.visibility = GONE(position == itemCount - 1)
            }
        }
    }
}
