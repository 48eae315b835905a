/*
 * Shows a list of SettingsGeneralItemData as RecyclerView rows, each wrapping a
 * SettingsGeneralItem. Binding copies the list entry into the row, and an optional listener
 * reports taps with the row's position and entry.
 */
package com.samsung.android.waterplugin.activity.setting.generalitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

class SettingsGeneralItemAdapter(
    val onClickListener: ((Int, SettingsGeneralItemData) -> Unit)? = null,
) : ListAdapter<SettingsGeneralItemData, SettingsGeneralItemAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(val item: SettingsGeneralItem) : RecyclerView.ViewHolder(item.view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_layout_general_item, parent, false)
        val item = SettingsGeneralItem(view)
        return ViewHolder(item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.item.apply(getItem(position))
        // Set after apply, so it replaces the listener that data.onClick put on the same root
        // view.
        onClickListener?.let { onClick ->
            holder.item.view.setOnClickListener { view ->
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val data = getItem(currentPosition)
                onClick(currentPosition, data)
            }
        }
    }

    companion object {
        private val diffCallback =
            object : DiffUtil.ItemCallback<SettingsGeneralItemData>() {
                override fun areContentsTheSame(
                    oldItem: SettingsGeneralItemData,
                    newItem: SettingsGeneralItemData,
                ): Boolean {
                    // Data-class equality compares lambdas by identity, so a new callback instance
                    // counts as changed content.
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: SettingsGeneralItemData,
                    newItem: SettingsGeneralItemData,
                ): Boolean {
                    // Rows with the same title, including two null titles, count as the same item.
                    return oldItem.textTitle == newItem.textTitle
                }
            }
    }
}
