package com.samsung.android.waterplugin.watchstatus.dynamiclist.license

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

/**
 * Shows the licenses in list order. onItemClick receives the License bound to the tapped row.
 */
class LicenseAdapter (private val licenseList: List<License>,
                      private val onItemClick: (License) -> Unit) : RecyclerView.Adapter<LicenseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolder {
        // inflate the layout
        val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_license_item_layout,
            parent, false)

        return LicenseViewHolder(view, onItemClick)
    }

    // bind each item of the list to its view holder;
    // the last item hides its divider
    override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) {
        // Only the final position passes true, so a one-item list also hides its divider. An empty
        // list never binds.
        if(position == licenseList.size - 1) {
            holder.bindItems(licenseList[position], true)
        } else {
            holder.bindItems(licenseList[position], false)
        }

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return licenseList.size
    }
}
