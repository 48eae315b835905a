package com.samsung.android.waterplugin.watchapps.helper

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.databinding.ItemLayoutAppNameBinding
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Holds the name text and the round icon view taken from the binding.
 */
class AppNameViewHolder(binding: ItemLayoutAppNameBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val appNameText: TextView = binding.appNameText
    val iconImage: CircleImageView = binding.dialStyleComplication
}
