/*
 * Holds a simple-app item binding and a context for a RecyclerView row, using the binding's root
 * as the item view.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.waterplugin.databinding.NotificationsItemSimpleAppBinding

class SimpleAppsViewHolder(val context: Context, val binding: NotificationsItemSimpleAppBinding) :
    RecyclerView.ViewHolder(binding.root)
