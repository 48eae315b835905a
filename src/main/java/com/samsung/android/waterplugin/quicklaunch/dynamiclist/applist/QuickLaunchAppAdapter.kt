/*
 * Feeds a list of QuickLaunchApp entries into a RecyclerView. Every row inflates
 * custom_app_item_layout and gets a QuickLaunchAppViewHolder that carries the shared click
 * callback. Binding looks up the entry by position and passes it on with a flag for the final row.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.applist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import java.util.ArrayList

/**
 * Adapter providing the list of apps that can be chosen for quick launch.
 */
class QuickLaunchAppAdapter(
    private val quickLaunchAppList: ArrayList<QuickLaunchApp>,
    private val onItemClick: (QuickLaunchApp) -> Unit
) : RecyclerView.Adapter<QuickLaunchAppViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickLaunchAppViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.custom_app_item_layout,
            parent, false)
        return QuickLaunchAppViewHolder(v, onItemClick)
    }

    override fun onBindViewHolder(quickLaunchAppViewHolder: QuickLaunchAppViewHolder, position: Int) {
        // True only for the final position, e.g. position 2 of a three-item list; an empty list
        // never binds, so the -1 from size - 1 is never compared.
        val isLastChild = position == quickLaunchAppList.size - 1
        quickLaunchAppViewHolder.bindItems(
            quickLaunchApp = quickLaunchAppList[position],
            isLastItem = isLastChild
        )
    }

    override fun getItemCount(): Int = quickLaunchAppList.size
}
