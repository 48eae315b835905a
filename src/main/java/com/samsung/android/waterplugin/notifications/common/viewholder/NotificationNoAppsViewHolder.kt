/*
 * Binds a header row: onBind picks the watch-apps or phone-apps title string from the
 * isWatchAppSection flag and writes it into the binding's sectionTitle view.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationLayoutNoAppsBinding

class NotificationNoAppsViewHolder(
    private val context: Context,
    private val itemView: View,
    private val isWatchAppSection: Boolean,
    private val binding: NotificationLayoutNoAppsBinding
) : RecyclerView.ViewHolder(itemView) {

    fun onBind() {
        setHeaderTitle()
    }

    private fun setHeaderTitle() {
        // The flag is fixed at construction, so a recycled holder always shows the same title, and
        // another section needs another holder.
        val title = if (isWatchAppSection) {
            context.getString(R.string.notification_watch_apps_section_title)
        } else {
            context.getString(R.string.notification_phone_apps_section_title)
        }
        binding.sectionTitle.text = title
    }
}
