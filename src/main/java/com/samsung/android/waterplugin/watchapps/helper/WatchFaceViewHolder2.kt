/*
 * Holds the name text, circular preview image and overlay image of one uninstall-grid cell. They
 * are taken from the binding once, so WatchFaceAdapter can set them on each bind without looking
 * them up again.
 */
package com.samsung.android.waterplugin.watchapps.helper

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.waterplugin.databinding.DialogUninstallItemClockGridviewBinding

import de.hdodenhof.circleimageview.CircleImageView

class WatchFaceViewHolder2(binding: DialogUninstallItemClockGridviewBinding) : RecyclerView.ViewHolder(binding.root) {
    val nameText: TextView = binding.clockGridItemTextview
    val imageView: CircleImageView = binding.clockGridItemImageview
    val overlayView: ImageView = binding.clockGridItemImageviewOverlay
}
