/*
 * Shows a fixed list of WatchAppModel entries in a RecyclerView. Each row is a
 * CompanionAppsViewHolder built on an inflated NotificationsItemCompanionAppsBinding, and the
 * holder's bind fills it from the entry at that position.
 */
package com.samsung.android.waterplugin.notifications.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.waterplugin.databinding.NotificationsItemCompanionAppsBinding
import com.samsung.android.waterplugin.notifications.common.viewholder.CompanionAppsViewHolder

class CompanionAppsAdapter(
    val context: Context,
    private val dataSet: List<WatchAppModel>
) : RecyclerView.Adapter<CompanionAppsViewHolder>() {

    override fun onBindViewHolder(holder: CompanionAppsViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanionAppsViewHolder {
        // The row is inflated with the parent's context and attachToParent false, because
        // RecyclerView attaches rows itself. The adapter's stored context goes to the holder.
        return CompanionAppsViewHolder(
            context = context,
            binding = NotificationsItemCompanionAppsBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
        )
    }

    /**
     * The count and positions come straight from the list passed in, so a caller that changes that
     * list must also send a notify call.
     */
    override fun getItemCount(): Int = dataSet.size
}
