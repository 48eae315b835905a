/*
 * Binds SettingsListViewItem rows into a ListView using the shared list item layout. getView
 * reuses a recycled row when it is given one and wires the row's click to report its position. It
 * then chooses the one-line or two-line text block, the radio and the divider from the item's
 * fields.
 */
package com.samsung.android.waterplugin.settings.module.advanced.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.settings.lib.android.view.GONE
import com.samsung.android.plugin.sharedlib.settings.lib.android.view.VISIBLE
import com.samsung.android.waterplugin.databinding.SettingsNeoListviewItemBinding

class SettingsListViewAdapter(
    context: Context,
    val items: List<SettingsListViewItem>,
    val onClickListener: ((Int) -> Unit)? = null
) :
    ArrayAdapter<SettingsListViewItem>(context, R.layout.settings_neo_listview_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is rebound instead of inflated. Each visibility below is set in both
        // branches, so no visibility from the row's previous item carries over.
        val binding = if (convertView == null) {
            SettingsNeoListviewItemBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            SettingsNeoListviewItemBinding.bind(convertView)
        }

        binding.root.setOnClickListener { onClickListener?.invoke(position) }
        items.getOrNull(position)?.apply {
            // With no description the row shows only a title; any description switches it to the
            // two-line block.
            if (description == null) {
                binding.apply {
                    layoutTextFor1Line.visibility = VISIBLE()
                    layoutTextFor2Line.visibility = GONE()

                    textTitleFor1Line.text = title
                }
            } else {
                binding.apply {
                    layoutTextFor1Line.visibility = GONE()
                    layoutTextFor2Line.visibility = VISIBLE()

                    textTitleFor2Line.text = title
                    textDescriptionFor2Line.text = description
                }
            }

            // A null radioChecked hides the radio layout.
            if (radioChecked != null) {
                binding.apply {
                    layoutHeadRadio.visibility = VISIBLE()
                    radioHead.isChecked = radioChecked
                }
            } else {
                binding.layoutHeadRadio.visibility = GONE()
            }

            // The divider's visibility comes from GONE, given whether this is the last row. With 3
            // items lastIndex is 2, so only position 2 passes true.
            binding.divider.visibility = GONE(position == items.lastIndex)
        }

        return binding.root
    }
}
