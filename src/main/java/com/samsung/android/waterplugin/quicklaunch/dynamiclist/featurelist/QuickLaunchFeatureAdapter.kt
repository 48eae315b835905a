/*
 * Follows the same pattern as the app list, but for QuickLaunchFeatureItem entries. Each row
 * reuses custom_app_item_layout and gets a QuickLaunchFeatureViewHolder carrying the click
 * callback. Rows are bound by position, with a flag that marks the last one.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.featurelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import java.util.ArrayList

class QuickLaunchFeatureAdapter(
    private var quickLaunchFeatureList: ArrayList<QuickLaunchFeatureItem>,
    private val onItemClick: (QuickLaunchFeatureItem) -> Unit
) : RecyclerView.Adapter<QuickLaunchFeatureViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickLaunchFeatureViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.custom_app_item_layout,
            parent, false)
        return QuickLaunchFeatureViewHolder(v, onItemClick)
    }

    override fun onBindViewHolder(quickLaunchFeatureViewHolder: QuickLaunchFeatureViewHolder, position: Int) {
        // Holds only when position equals size - 1, e.g. index 4 of five features.
        val isLastChild = position == quickLaunchFeatureList.size - 1
        quickLaunchFeatureViewHolder.bindItem(
            featureItem = quickLaunchFeatureList[position],
            isLastItem = isLastChild
        )
    }

    override fun getItemCount(): Int = quickLaunchFeatureList.size

}
