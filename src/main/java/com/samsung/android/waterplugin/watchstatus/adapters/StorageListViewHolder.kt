/*
 * Looks up a storage row's views once, when the holder is created, so StorageListAdapter can fill
 * them on each bind without repeated lookups. Every field is nullable. The adapter dereferences
 * title, date, size, image and, for type 1, the thumbnail layout with !!. It treats the checkbox
 * and divider as optional.
 */
package com.samsung.android.waterplugin.watchstatus.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView

class StorageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  var titleView: TextView? = itemView.findViewById(R.id.title)
  var checkBox: CheckBox? = itemView.findViewById(com.sec.iux.lib.R.id.checkbox)
  var imageView: ImageView? = itemView.findViewById(com.samsung.android.heartplugin.R.id.storage_icon)
  var date: TextView? = itemView.findViewById(com.samsung.android.heartplugin.R.id.date)
  var size: TextView? = itemView.findViewById(com.samsung.android.heartplugin.R.id.size)
  var thumbnailLayout: ConstraintLayout? = itemView.findViewById(com.samsung.android.heartplugin.R.id.thumbnail_layout)
  var divider: View? = itemView.findViewById(com.samsung.android.heartplugin.R.id.divider)

  fun bind() {
  }
}
