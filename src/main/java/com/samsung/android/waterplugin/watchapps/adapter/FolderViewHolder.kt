package com.samsung.android.waterplugin.watchapps.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

/** A folder's row on the apps screen; its title shows the folder's name. */
class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val titleView: TextView? = view as? TextView ?: view.findViewById(R.id.folderItemTitle)
}
