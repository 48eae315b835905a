/*
 * Binds a row with progress text: onBind picks the watch or phone syncing string from the flag
 * passed in and writes it to progressBarText.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationAppListSyncingLoaderLayoutBinding

class NotificationSyncingLoaderViewHolder(
    val context: Context,
    val itemView: View,
    val binding: NotificationAppListSyncingLoaderLayoutBinding
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The section choice comes in on each bind rather than at construction, so one recycled holder
     * can serve either section.
     */
    fun onBind(isWatchAppSection: Boolean) {
        binding.progressBarText.text = getProgressBarText(isWatchAppSection)
    }

    private fun getProgressBarText(isWatchAppSection: Boolean): String {
        val text = if (isWatchAppSection) {
            context.getString(R.string.syncing_with_watch_noti_settings)
        } else {
            context.getString(R.string.syncing_with_phone_noti_settings)
        }
        return text
    }
}
