/*
 * Binds one License to a settings text row, showing its name as both text and accessibility
 * description, and hiding the divider on the last row. The click listener is attached once in init
 * and reads the holder's current entry, so a recycled holder reports whichever license was bound
 * last.
 */
package com.samsung.android.waterplugin.watchstatus.dynamiclist.license

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem

// ViewHolder Class
// to represent each list item
class LicenseViewHolder(itemView: View,
                        onItemClick: (License) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private var entryItem: License?= null
    private val licenseItem: SettingSingleTextItem = itemView.findViewById(R.id.settingsingletextitem_license_item)
    private val divider: View = itemView.findViewById(R.id.divider)

    init {
        licenseItem.setOnClickListener { onLicenseItemClicked(this, onItemClick, it) }
    }

    // relate the items with the license item
    fun bindItems(license: License, isLastItem: Boolean) {
        entryItem = license

        licenseItem.text = license.licenseName
        licenseItem.contentDescription = license.licenseName

        divider.visibility = if(isLastItem) View.GONE else View.VISIBLE
    }

    /** A tap on the row, also called by TabAdapterClickListener. */
    companion object {
        @JvmStatic
        fun onLicenseItemClicked(holder: LicenseViewHolder, onItemClick: (License) -> Unit, view: View?) {
            // Before the first bindItems call entryItem is null, so a tap is ignored.
            holder.entryItem?.let(onItemClick)
        }
    }
}
