/*
 * Wraps a single item view in a RecyclerView holder that binds no data.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class NotificationSearchAppsNoResultFoundViewHolder(
    val itemView: View,
) : RecyclerView.ViewHolder(itemView)
